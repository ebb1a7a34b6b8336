/*
 * Shows the photo paths of a report as a grid of thumbnails loaded from Urls.reportIo plus each
 * path. Tapping a thumbnail opens PhotoViewMultiAty with a copy of all paths and the tapped
 * position.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.PhotoViewMultiAty
import com.quavaren.ajzxdoc.loadIOHead
import java.io.Serializable
import java.util.ArrayList

class RemoteDetailPhotoAdp(private val imgs : ArrayList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.remote_detail_photo_item, imgs){
    override fun convert(helper: BaseViewHolder, item: String) {
        val lp = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
        // The margins assume four columns: position % 4 picks the column, so column 0 has no left
        // margin and column 3 has no right margin; for example, position 6 gives 2 and gets 5 on
        // both sides.
        when(helper.adapterPosition % 4){
            0 -> lp.setMargins(0,0,5,5)
            1 -> lp.setMargins(5,0,5,5)
            2 -> lp.setMargins(5,0,5,5)
            3 -> lp.setMargins(5,0,0,5)
        }
        // Assigning the params back makes the changed margins take effect.
        helper.itemView.layoutParams = lp
        val img = helper.getView<ImageView>(R.id.itemIcon)
        img.loadIOHead(Urls.reportIo + item)
        helper.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The copy is a new ArrayList passed as Serializable under "imgs", and "cp"
                // carries the row's position at tap time.
                val list = ArrayList<String>()
                imgs.forEach {
                    list.add(it)
                }
                val intent = Intent(this@RemoteDetailPhotoAdp.context, PhotoViewMultiAty::class.java)
                intent.putExtra("imgs", list as Serializable)
                intent.putExtra("cp", helper.adapterPosition)
                context.startActivity(intent)
            }
        })
    }
}
