/*
 * Shows a checkable list of follow-plan items in which isCheck 1 means selected, drawing the
 * selected or unselected icon from that flag and toggling the flag when a row is tapped.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.FollowPlansBean

class ConfirmRemoteCheckAdp(private val datas: ArrayList<FollowPlansBean.Data.Item>) : BaseQuickAdapter<FollowPlansBean.Data.Item, BaseViewHolder>(R.layout.confirm_checklist_item, datas) {
    override fun convert(helper: BaseViewHolder, item: FollowPlansBean.Data.Item) {
        val ivLabel = helper.getView<ImageView>(R.id.checkBox)
        val tvLabel = helper.getView<TextView>(R.id.itemName)
        tvLabel.text = item.name
        if(item.isCheck == 1){
            ivLabel.setImageResource(R.mipmap.icon_selected)
        }else{
            ivLabel.setImageResource(R.mipmap.icon_unselected)
        }

        // The listener captures this bean, so a tap flips the flag on the data itself; any value
        // other than 1 becomes 1. notifyDataSetChanged then rebinds every row so the icons match.
        helper.itemView.setOnClickListener {
            if(item.isCheck == 1){
                item.isCheck = 0
            }else {
                item.isCheck = 1
            }
            notifyDataSetChanged()
        }
    }

}
