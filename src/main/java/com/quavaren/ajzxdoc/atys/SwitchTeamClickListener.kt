/*
 * Guards the team switch in the activity's header. If the switch is on, a click opens a
 * confirmation dialog, and the switch turns off only from the dialog's yes callback. If it is off,
 * the click turns it on immediately.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.suke.widget.SwitchButton

class SwitchTeamClickListener(private val aty: RemoteManagerManagerSettingsAty) : View.OnClickListener {
    override fun onClick(v: View) {
        if (aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
            CommenDialogBuidler(aty).setTitle("确认关闭权限").setDes("关闭后，团队成员将无法再接收您的随访管理申请").setYesText("确认").setIsRect(true).setNoText("取消").setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() { aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = false }
            }).get()?.showit()
        } else { aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = true }
    }
}
