/*
 * Opens the activity's refuse popup at the bottom of the root layout and dims the window to half
 * alpha while it is shown.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SystemUtil

class OperationRefuseClick(val aty: OnlineDiagnosisChatAty) : (View) -> Unit {
    override fun invoke(v: View) {
        SystemUtil.changeWindowAlpha(aty, 0.5F)
        aty.refusePop.showAtLocation(aty.findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
        // The dismiss listener restores full alpha; each click sets a new one, so only the latest
        // listener is active.
        aty.refusePop.setOnDismissListener(OperationRefuseDismissListener(this@OperationRefuseClick))
    }
}
