/*
 * Restores full window alpha when the refuse popup opened by RefuseClickListener closes, and
 * leaves isCancel unchanged.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.PopupWindow

import com.quavaren.ajzxdoc.utils.SystemUtil

internal class RefuseDismissListener(private val owner: RefuseClickListener) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        SystemUtil.changeWindowAlpha(owner.aty, 1f)
    }

}
