/*
 * Click handler that dims the chat window to half alpha, marks the refuse popup as a cancel, and
 * shows the popup at the bottom of the root layout. Its dismiss listener undoes both changes.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SystemUtil

internal class RefuseCancelAction(val aty: OnlineDiagnosisChatAty) : (View) -> Unit {
    override fun invoke(v: View) {

        SystemUtil.changeWindowAlpha(aty, 0.5f)
        aty.refusePop.isCancel = true
        aty.refusePop.showAtLocation(aty.findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
        aty.refusePop.setOnDismissListener(RefuseCancelDismissListener(this))
    }
}
