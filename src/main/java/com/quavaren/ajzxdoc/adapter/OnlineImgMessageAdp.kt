/*
 * Shows a message's images in a three-column grid, loading each URL into the item's ImageView and
 * then setting the item's GridLayoutManager margins. The margins depend on two things: the total
 * image count (one, two, three or more) and the column, computed as adapterPosition % 3.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.dp2px
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.utils.Utils

class OnlineImgMessageAdp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.online_img_msg_item,datas) {
    override fun convert(helper: BaseViewHolder, item: String) {
       helper.getView<ImageView>(R.id.itemImg)?.run {
           loadPic(this,item)
       }
        // This cast only succeeds when the RecyclerView uses a GridLayoutManager; any other layout
        // manager makes it throw ClassCastException.
        val params = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
        // Margins depend on the image count and the column within the 3-column grid
        when {
            datas.size == 1 -> {
                // With a single image, only position 0 exists, so 0 % 3 = 0 gives just an 8dp
                // bottom margin.
                when (helper.adapterPosition % 3) {
                    0 -> params.setMargins(0,0,0,dp2px(8))
                    1 -> params.setMargins(dp2px(4),0,Utils.dp2px(4F),0)
                    2 -> params.setMargins(dp2px(4),0,-5,0)
                }
            }
            datas.size == 2 -> {
                // With two images, position 0 gets an 8dp right and bottom gap and position 1 gets
                // only a bottom gap.
                when (helper.adapterPosition % 3) {
                    0 -> params.setMargins(0,0,dp2px(8),dp2px(8))
                    1 -> params.setMargins(0,0,0,dp2px(8))
                    2 -> params.setMargins(dp2px(4),0,-5,0)
                }
            }
            // The three-image branch and the larger-count branch set the same margins: 8dp right
            // and bottom for the first two columns, and bottom only for the last column.
            datas.size == 3 -> {
                when (helper.adapterPosition % 3) {
                    0 -> params.setMargins(0,0,dp2px(8),dp2px(8))
                    1 -> params.setMargins(0,0,dp2px(8),dp2px(8))
                    2 -> params.setMargins(0,0,0,dp2px(8))
                }
            }
            else -> {
                when (helper.adapterPosition % 3) {
                    0 -> params.setMargins(0,0,dp2px(8),dp2px(8))
                    1 -> params.setMargins(0,0,dp2px(8),dp2px(8))
                    2 -> params.setMargins(0,0,0,dp2px(8))
                }

            }
        }
    }


}
