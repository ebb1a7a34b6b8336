/*
 * On confirm, asks for microphone and external-storage write permissions through RxpermissionUtil
 * and hands the result to PermissionResultAction; declining keeps the interface default.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest

import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.RxpermissionUtil

class JudgePerYesCallBack : CommonDialog.YesCallBack {
    override fun no() {
        super.no()
    }

    override fun yes() {
        RxpermissionUtil.requestPer(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE))?.subscribe(PermissionResultAction)
    }

}
