/*
 * When the popup opened by SetListenerRefuseClick closes, this clears its cancel flag and restores
 * full window alpha.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.PopupWindow

import com.quavaren.ajzxdoc.utils.SystemUtil

class SetListenerRefuseDismissListener(val click: SetListenerRefuseClick) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        click.aty.refusePop.isCancel = false
        SystemUtil.changeWindowAlpha(click.aty, 1.0F)
    }
}
