/*
 * Lists team members for the workspace with avatar, name and title, plus up to two tags showing
 * which team services the member has open. Null avatar, name and title fall back to empty strings
 * before binding. The tag views are shown, hidden or relabelled on each row from the two open
 * flags.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.loadIOHead

class TeamlistAdp(private var datas: ArrayList<TeamInfoBean.TeamMember>): BaseQuickAdapter<TeamInfoBean.TeamMember, BaseViewHolder>(
    R.layout.fgm_workspace_team_item, datas) {
    override fun convert(helper: BaseViewHolder, item: TeamInfoBean.TeamMember) {
        helper.getView<ImageView>(R.id.teamMateAva)?.apply {
            loadIOHead(this,item.headImg?:"")
        }
        helper.setText(R.id.itemMateName,item.memberDoctorName?:"")
        // Hides the divider on the row whose position equals the last index of the list, so in a
        // 5-entry list only position 4 has none.
        helper.setVisible(R.id.underLine,helper.adapterPosition!=datas.size-1)
        helper.setText(R.id.teamMateTitle, item.doctorTitleDesc ?: "")
        // A null flag counts as not open. Every branch sets both itemType views, so a recycled
        // holder never keeps the previous member's state. setGone(id, false) shows a view.
        if (item.consultOpenFlag==true&&item.followOpenFlag==true){//显示两个
            helper.setGone(R.id.itemType2,false)
            helper.setGone(R.id.itemType1,false)
            helper.setText(R.id.itemType1,"团队随访")
            helper.setText(R.id.itemType2,"团队咨询")
        }else if (item.consultOpenFlag==true&&item.followOpenFlag!=true){//显示咨询
            helper.setGone(R.id.itemType1,false)
            helper.setGone(R.id.itemType2,true)
            helper.setText(R.id.itemType1,"团队咨询")
        }else if (item.consultOpenFlag!=true&&item.followOpenFlag==true){//显示随访
            helper.setGone(R.id.itemType1,false)
            helper.setGone(R.id.itemType2,true)
            helper.setText(R.id.itemType1,"团队随访")
        }else{//两个都未开放
            helper.setGone(R.id.itemType1,true)
            helper.setGone(R.id.itemType2,true)
        }
    }

}
