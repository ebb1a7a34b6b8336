/*
 * Handles the yes answer of a CommonDialog by requesting audio recording and external storage
 * permissions through RxpermissionUtil, subscribing without handling the result. The no answer
 * keeps the interface's default behaviour.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.RxpermissionUtil

class JudgePerCallBack : CommonDialog.YesCallBack {
    override fun yes() {

        //申请语音和存储
        RxpermissionUtil.requestPer(
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
            ?.subscribe {}

    }

    override fun no() {
        super.no()
    }

}
