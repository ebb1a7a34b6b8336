/*
 * When the dialog is confirmed, requests microphone and external storage permission; the
 * subscriber's call body is empty, so the result changes nothing here.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import rx.functions.Action1

class JudgePerListener : CommonDialog.YesCallBack{
    override fun yes() {
        RxpermissionUtil.requestPer(arrayOf(Manifest.permission.RECORD_AUDIO,  Manifest.permission.WRITE_EXTERNAL_STORAGE))?.subscribe(object : Action1<Boolean>{
            override fun call(t: Boolean?) {

            }

        })
    }

}
