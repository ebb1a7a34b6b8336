/*
 * Binds workspace service tiles laid out in two columns. businessServiceCode picks the icon and
 * label, openFlag picks the status text, and the adapter position's parity sets the margins.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean
import com.quavaren.ajzxdoc.utils.Utils

class WorkspaceSerListAdp(private val datas: ArrayList<WorkRoomBean.BusinessModel>) : BaseQuickAdapter<WorkRoomBean.BusinessModel, BaseViewHolder>(R.layout.fgm_workspace_serlist_item, datas) {
    override fun convert(helper: BaseViewHolder, item: WorkRoomBean.BusinessModel) {

        // Codes 1 to 4 set an icon and label; any other code shows the server's description.
        when (item.businessServiceCode) {
            1 -> {
                helper?.setImageResource(R.id.img, R.mipmap.icon_workspace_2)
                helper?.setText(R.id.type, "在线咨询")
            }
            2 -> {
                helper?.setImageResource(R.id.img, R.mipmap.icon_workspace_9)
                helper?.setText(R.id.type, "远程随访")
            }
            3 -> {
                helper?.setImageResource(R.id.img, R.mipmap.icon_workspace_4)
                helper?.setText(R.id.type, "名家面对面")
            }
            4 -> {
                helper?.setImageResource(R.id.img, R.mipmap.icon_workspace_88)
                helper?.setText(R.id.type, "随访管理")
            }
            else -> {
                // Clearing the image keeps a recycled view from showing an icon left over from a
                // known code.
                helper.setImageDrawable(R.id.img, null)
                helper.setText(R.id.type, item.businessServiceDesc)
            }
        }


        // Only openFlag true counts as open.
        if (item.openFlag == true) {
            helper?.setText(R.id.status, "已开通")
        } else {
            helper?.setText(R.id.status, "未开通")
        }


        // The item view's params are cast to RecyclerView.LayoutParams, changed in place, and
        // reassigned at 232.
        var margin = helper?.itemView?.layoutParams as RecyclerView.LayoutParams
        val itemViewTupe = helper?.adapterPosition

        // Two-column grid: only the left column gets a right margin
        if (itemViewTupe != null) {
            // Positions 0, 2 and 4 form the left column and get an 8dp right margin; positions 1
            // and 3 get none. Both columns get an 8dp top margin. A position of -1 gives -1 % 2 =
            // -1, which matches neither branch, so the margins stay unchanged.
            when ((itemViewTupe % 2)) {
                0 -> {
                    margin.setMargins(0, Utils.dp2px(8f), Utils.dp2px(8f), 0);
                }

                1 -> {
                    margin.setMargins(0, Utils.dp2px(8f), 0, 0);
                }
            }
        }
        // Assigning the params again makes the view pick up the new margins.
        helper.itemView.layoutParams = margin
    }

}
