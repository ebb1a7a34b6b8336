/*
 * Opens the refuse popup at the bottom with the window dimmed to half. It flags the popup as
 * cancelable until it is dismissed.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SystemUtil

class SetListenerRefuseClick(val aty: OnlineDiagnosisChatAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        SystemUtil.changeWindowAlpha(aty, 0.5F)
        // The flag is set before the popup is shown, and SetListenerRefuseDismissListener resets
        // it to false when the popup closes.
        aty.refusePop.isCancel = true
        aty.refusePop.showAtLocation(aty.findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
        aty.refusePop.setOnDismissListener(SetListenerRefuseDismissListener(this@SetListenerRefuseClick))
    }

}
