/*
 * Shows exam names as the two-column grid child list that ConfirmInfoAdp builds for type-4 rows.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class ConfirmInfoExamAdp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.remote_msg_confirm_exam_item, datas){
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.itemName, item)
        helper.itemView?.let {
            // The cast needs a GridLayoutManager on the host list. Even positions get a 7px right
            // margin and odd positions a 7px left margin, so position 3 gets (7,0,0,20). A
            // position of -1 leaves the margins unchanged.
            val layoutParams = it.layoutParams as GridLayoutManager.LayoutParams
            when (helper.adapterPosition % 2) {
                0 -> layoutParams.setMargins(0,0,7,20)
                1 -> layoutParams.setMargins(7,0,0,20)
            }

        }

    }



}
