/*
 * Click handler that dims the chat window to half alpha and shows the refuse popup at the bottom
 * of the root layout without touching isCancel. Its dismiss listener restores the alpha.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SystemUtil

internal class RefuseClickListener(val aty: OnlineDiagnosisChatAty) : View.OnClickListener {
    override fun onClick(v: View) {
        SystemUtil.changeWindowAlpha(aty, 0.5f)
        aty.refusePop.showAtLocation(aty.findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
        aty.refusePop.setOnDismissListener(RefuseDismissListener(this))
    }
}
