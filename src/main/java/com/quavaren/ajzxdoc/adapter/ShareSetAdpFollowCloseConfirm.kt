/*
 * Runs when the close dialog opened by ShareSetAdpFollowSwitchClick is confirmed, clearing
 * followOpenFlag and putting that row's switch, label and edit button into the closed state.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.view.View
import com.quavaren.ajzxdoc.dialog.CommonDialog

class ShareSetAdpFollowCloseConfirm(private val listener : ShareSetAdpFollowSwitchClick) : CommonDialog.YesCallBack {
    override fun yes() {
        listener.item!!.followOpenFlag = false
        listener.swEnableFollow.isChecked = false
        listener.itemShareFollow.text = "未开通"
        listener.itemShareFollow.setTextColor(Color.parseColor("#FF3131"))
        listener.btChangeFollow.visibility = View.GONE
    }
}
