package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzxdoc.DocApplication
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable
import rx.functions.Action1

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

    @JvmName("requestPerVararg")
    fun requestPer(vararg permission: String): Observable<Boolean> = requestPer(arrayOf(*permission))

    /**
     * A permission result that runs block when the permissions were granted.
     */
    fun callBack(block: () -> Unit): Action1<Boolean> = Action1 { granted -> if (granted) block() }

    /**
     * Asks for the permissions; callBack learns whether all of them were granted.
     */
    fun request(callBack: (Boolean) -> Unit, vararg permission: String) {
        requestPer(arrayOf(*permission)).subscribe { callBack(it) }
    }

}
