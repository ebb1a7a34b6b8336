/*
 * Handles taps on the team switch. While it is on, a confirmation dialog must be accepted before
 * it turns off, and while it is off it turns on immediately.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.suke.widget.SwitchButton

class TeamSwitchClickListener(val aty: OnlineSettingsAty) : View.OnClickListener {

    override fun onClick(v: View) {
        if (aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
            CommenDialogBuidler(aty)
                    .setTitle("确认关闭权限")
                    .setDes("确认关闭后，团队成员将无法再接收您的付费咨询并进行回复")
                    .setYesText("确认")
                    .setNoText("取消")
                    .setCallBack(TeamConfirmCallBack(this))
                    .get()?.showit()
        } else {
            // Turning the switch on needs no confirmation.
            aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = true

        }
    }

}
