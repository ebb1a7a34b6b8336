/*
 * When the popup is dismissed, this resets isCancel and restores full window alpha.
 * RefuseClickListener never sets isCancel itself.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.PopupWindow

import com.quavaren.ajzxdoc.utils.SystemUtil

internal class RefuseCancelDismissListener(private val owner: RefuseCancelAction) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        owner.aty.refusePop.isCancel = false
        SystemUtil.changeWindowAlpha(owner.aty, 1f)
    }

}
