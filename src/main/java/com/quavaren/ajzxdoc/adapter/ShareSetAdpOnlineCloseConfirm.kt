/*
 * Confirm callback for closing a member's online consult permission: it clears consultOpenFlag and
 * puts the row's switch, label and edit button into the closed state. Because only the flag uses
 * ?., the views still update when item is null.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.view.View
import com.quavaren.ajzxdoc.dialog.CommonDialog

class ShareSetAdpOnlineCloseConfirm(private val listener : ShareSetAdpOnlineSwitchClick) : CommonDialog.YesCallBack {
    override fun yes() {
        listener.item?.consultOpenFlag = false
        listener.swEnableOnline.isChecked = false
        listener.itemShareOnline.text = "未开通"
        listener.itemShareOnline.setTextColor(Color.parseColor("#FF3131"))
        listener.btChangeOnline.visibility = View.GONE
    }

}
