/*
 * Works like the video listener but requests only the microphone, so a voice call needs just
 * RECORD_AUDIO granted before callNertc runs on the chat screen.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import rx.functions.Action1

class CallVoiceListener(private val aty:OnlineDiagnosisChatAty) : CommonDialog.YesCallBack{
    override fun yes() {
        // If requestPer returns null, subscribe is skipped and yes() returns without effect.
        RxpermissionUtil.requestPer(arrayOf(Manifest.permission.RECORD_AUDIO))?.subscribe(object : Action1<Boolean>{
            override fun call(t: Boolean?) {
                if (t!!){
                    aty.callNertc()
                }else{
                    Toast("请打开对应权限不然无法开始")
                }
            }

        })
    }

}
