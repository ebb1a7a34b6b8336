package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzxdoc.DocApplication
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable

object RxpermissionUtil {
    fun checkPer(permission: String): Boolean {
        // Only reports the current state and never prompts. Uses the application instance, so no
        // Activity is needed.
        return RxPermissions.getInstance(DocApplication.mApp).isGranted(permission)
    }

    fun requestPer(
        permission: Array<String>
    ): Observable<Boolean> {
        // Spreads the array into the vararg request.
        return RxPermissions.getInstance(
            DocApplication.mApp
        ).request(*permission)
    }

}
