/*
 * Handles taps on the enable switch. Turning it off goes through a confirmation dialog, while
 * turning it on happens at once.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.suke.widget.SwitchButton

class EnableSwitchClickListener(val aty: OnlineSettingsAty) : View.OnClickListener {

    override fun onClick(v: View) {
        // The switch is read before any change, so the dialog appears only while it is still on,
        // and its yes callback is what turns it off.
        if (aty.headView.findViewById<SwitchButton>(R.id.swEnable).isChecked) {
            // If get() returns null, no dialog appears and the switch stays on.
            CommenDialogBuidler(aty)
                    .setTitle("确认关闭权限")
                    .setDes("是否确认关闭在线咨询付费功能？")
                    .setYesText("确认")
                    .setIsRect(true)
                    .setNoText("取消")
                    .setCallBack(EnableConfirmCallBack(this))
                    .get()?.showit()
        } else {
            aty.headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = true
        }
    }

}
