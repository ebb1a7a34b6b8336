/*
 * Shows each team member as a row with name, avatar and a share ratio rendered from an HTML
 * string.
 */
package com.quavaren.ajzxdoc.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.loadIOHead

class TeamManagerAdp(private var datas: ArrayList<TeamInfoBean.TeamMember>):
    BaseQuickAdapter<TeamInfoBean.TeamMember, BaseViewHolder>(
    R.layout.aty_team_manager_listitem, datas
){
    override fun convert(helper: BaseViewHolder, item: TeamInfoBean.TeamMember) {
        helper.setText(R.id.itemName,item.memberDoctorName)
        // Builds a bold, colored ratio followed by a percent sign, so 30 becomes 30%; a null ratio
        // leaves an empty bold span, and only the label and % show.
        val str = "分成比例：<b><font color='#009aff'>${item.consultShareRatio ?: ""}</font></b>%"
        helper.getView<TextView>(R.id.itemAskNum).text=Html.fromHtml(str)
        helper.getView<ImageView>(R.id.roomDocHead).apply {
            loadIOHead(this,item.headImg)
        }
    }

}
