/*
 * Handles a tap on a member's online consult switch. An open member only gets a confirmation
 * dialog, and ShareSetAdpOnlineCloseConfirm does the closing. A closed member opens at once when
 * canOpen(1) allows it, and otherwise a one-button notice dialog is shown.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.suke.widget.SwitchButton

class ShareSetAdpOnlineSwitchClick(
    val adp: ShareSetAdp,
    val item: TeamInfoBean.TeamMember?,
    val swEnableOnline : SwitchButton,
    val itemShareOnline : TextView,
    val btChangeOnline:View
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (item?.consultOpenFlag == true) {
            CommenDialogBuidler(adp.context)
                .setTitle("确认关闭权限")
                .setDes("是否确认关闭该医生权限?").setIsRect(true).setYesText("确认").setNoText("取消")
                .setCallBack(ShareSetAdpOnlineCloseConfirm(this)).get()?.showit()
        } else if (adp.callBack.canOpen(1)) {
            // A null item has no flag and reaches this branch, where !! throws, so this path needs
            // a non-null member.
            item!!.consultOpenFlag = true
            swEnableOnline.isChecked = true
            // A ratio of "40" shows as "40%"; a null ratio leaves the label empty.
            itemShareOnline.text = item?.consultShareRatio?.let { "$it%" } ?: ""
            itemShareOnline.setTextColor(Color.parseColor("#333333"))
            btChangeOnline.visibility = View.VISIBLE
        } else {
            // Reached when canOpen(1) returns false.
            CommenDialogBuidler(adp.context)
                .setTitle("请先打开在线咨询团队服务开关后，再开启医生服务哦~")
                .setYesText("确认").setIsRect(true).setNoText("")
                .setCallBack(ShareSetAdpOnlineNoticeOk()).get()?.showit()
        }
    }
}
