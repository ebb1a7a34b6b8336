/*
 * Shows image URLs as grid cells, loading each picture and giving each cell horizontal margins by
 * position so that a three-column grid gets wider outer edges.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.dp2px
import com.quavaren.ajzxdoc.loadPic

class AiDialogChildImgAdp(private val imgs: ArrayList<String>) :
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.aty_ai_dialog_img_item,imgs) {

    override fun convert(holder: BaseViewHolder, item: String) {
        loadPic(holder.getView<ImageView>(R.id.img),item)
        // The cast assumes the RecyclerView uses a GridLayoutManager; any other layout manager's
        // params would fail here.
        val lp=holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        // The column is the position mod 3, so position 4 gives 1: a middle cell with 6dp on both
        // sides. NO_POSITION (-1) matches no branch and leaves the margins as they were.
        when(holder.adapterPosition%3){
            0 ->{
                lp.setMargins(dp2px(15), 0, dp2px(6), 0)
            }
            1 ->{
                lp.setMargins(dp2px(6), 0, dp2px(6), 0)
            }
            2 ->{
                lp.setMargins(dp2px(6), 0, dp2px(15), 0)
            }
        }
        holder.itemView.layoutParams=lp
    }
}
