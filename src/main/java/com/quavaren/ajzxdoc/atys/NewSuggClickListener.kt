/*
 * Starts a new suggestion, unless the patient lacks real-name verification. In that case it shows
 * a dialog whose confirm callback reminds the patient instead.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler

class NewSuggClickListener(val aty: OnlineChatAty) :View.OnClickListener {
    override fun onClick(v: View?) {
        if (!aty.isPatientReal){
            CommenDialogBuidler(aty)
                .setTitle("无法创建，患者没有进行实名认证")
                .setYesText("好的，我去提醒患者")
                .setCallBack(NoRealNameCallback(this))
                .get()?.showit()
            return
        }
        aty.newSugg()
    }
}
