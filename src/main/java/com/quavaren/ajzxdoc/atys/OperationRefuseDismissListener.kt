/*
 * Sets the window alpha back to 1.0 when the refuse popup closes, undoing the 0.5 dimming from
 * OperationRefuseClick.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.PopupWindow

import com.quavaren.ajzxdoc.utils.SystemUtil

class OperationRefuseDismissListener(val click: OperationRefuseClick) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        SystemUtil.changeWindowAlpha(click.aty, 1.0F)
    }
}
