/*
 * When the dialog is confirmed, asks for microphone and camera permission via RxpermissionUtil,
 * then starts the call on the owning chat screen through callNertc, or shows a toast if permission
 * is refused.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import rx.functions.Action1

class CallVideoListener(private val aty:OnlineDiagnosisChatAty) : CommonDialog.YesCallBack{
    override fun yes() {
        // The safe call means nothing is subscribed, and nothing happens, when requestPer returns
        // null.
        RxpermissionUtil.requestPer(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))?.subscribe(object : Action1<Boolean>{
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
