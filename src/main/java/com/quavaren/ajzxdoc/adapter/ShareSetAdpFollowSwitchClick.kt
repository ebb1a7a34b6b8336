/*
 * Handles a tap on a member's follow switch by one of three paths. When follow is open, it only
 * asks for confirmation, and ShareSetAdpFollowCloseConfirm does the closing. When follow is closed
 * and canOpen(2) allows it, the row opens at once with no dialog. Otherwise a notice dialog with
 * an empty cancel text is shown.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.suke.widget.SwitchButton

class ShareSetAdpFollowSwitchClick(
    val adp: ShareSetAdp,
    val item: TeamInfoBean.TeamMember?,
    val swEnableFollow: SwitchButton,
    val itemShareFollow: TextView,
    val btChangeFollow: View
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A null item has no flag, so it takes the open path below, where the ?. calls leave it
        // untouched but the views still switch on.
        if (item?.followOpenFlag == true) {
            CommenDialogBuidler(adp.context)
                .setTitle("确认关闭权限").setDes("是否确认关闭该医生权限?").setYesText("确认").setIsRect(true)
                .setNoText("取消").setCallBack(ShareSetAdpFollowCloseConfirm(this)).get()?.showit()
        } else if (adp.callBack?.canOpen(2) == true) {
            // These steps reverse what ShareSetAdpFollowCloseConfirm does: they restore the ratio
            // text, the dark color and the edit button.
            item?.followOpenFlag = true
            swEnableFollow.isChecked = true
            // A ratio of "40" shows as "40%"; a null ratio leaves the label empty.
            itemShareFollow.text = item?.followShareRatio?.let { "$it%" } ?: ""
            itemShareFollow.setTextColor(Color.parseColor("#333333"))
            btChangeFollow.visibility = View.VISIBLE
        } else {
            // Reached when canOpen(2) returns false or callBack is null.
            CommenDialogBuidler(adp.context)
                .setTitle("请先打开随访管理服务开关后，再开启医生服务哦~")
                .setYesText("确认").setIsRect(true).setNoText("")
                .setCallBack(ShareSetAdpFollowNoticeOk()).get()?.showit()
        }
    }
}
