/*
 * Opens a full-screen viewer when an image in a chat message's image grid is tapped. The tapped
 * position becomes the start index into imageList. Images load through Glide with the adapter's
 * context, and a number indicator shows the current index. The config is applied to the activity's
 * shared transferee instance, which is then shown.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.customview.GlideImageLoader

internal class ImagePreviewClickListener(
    private val imageList: MutableList<String>,
    private val imageListView: RecyclerView,
    private val onlineAdapter: OnlineMessageListAdp,
    private val holder: BaseViewHolder,
    private val chatAty: OnlineChatAty
) :
    OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val config = TransferConfig.build()
            .setSourceUrlList(imageList)
            .setNowThumbnailIndex(i) //指定点击的位置，即从第几张图片开始浏览//加载的ImageLoader
            .setImageLoader(GlideImageLoader.with(onlineAdapter.context))
            .setIndexIndicator(NumberIndexIndicator())
            .bindRecyclerView(
                imageListView,
                R.id.itemImg
            )
        chatAty.transferee.apply(config).show()
    }
}
