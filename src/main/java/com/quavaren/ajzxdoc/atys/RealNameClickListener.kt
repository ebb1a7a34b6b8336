/*
 * Gates creating a new suggestion on the patient's real-name status. A verified patient goes
 * straight to newSugg. Otherwise a non-cancelable dialog offers to remind the patient, and
 * RealNameConfirmCallback handles that choice.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog

class RealNameClickListener(val aty: ChatAty) : View.OnClickListener {

    override fun onClick(v: View?) {
        //没有实名
        if (!aty.isPatientReal) {
            CommenDialogBuidler(aty)
                .setTitle("无法创建，患者没有进行实名认证")
                .setYesText("好的，我去提醒患者")
                .setCancelable(false)
                .setCallBack(RealNameConfirmCallback(this))
                .get()?.showit()
            return
        } else {
            aty.newSugg()
        }
    }
}
