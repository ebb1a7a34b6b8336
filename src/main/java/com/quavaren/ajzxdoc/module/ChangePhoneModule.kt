/*
 * Handles the two requests behind a phone change. sendSms asks for a kind-23 code, the same kind
 * BindPhoneModule uses for its default type. changePhone then sends the stored doctor id with the
 * new number and code. The module keeps no state between the two calls. Each success is passed to
 * ChangePhoneView, and failures are left to CustomAction.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ChangePhoneView
import com.quavaren.ajzxdoc.ktbean.request.BindPhoneRequest
import com.quavaren.ajzxdoc.utils.SPUtil

/**
 * Sends the change-phone SMS code (kind 23) and changes the logged-in doctor's number.
 */
class ChangePhoneModule : BaseModule<ChangePhoneView>() {
    fun sendSms(c: Context, phone: String) {
        Api.smsCode(23, phone)?.subscribe(object : CustomAction<Any>(c, true) {
            override fun httpSuccess(t: Any?) {
                view?.sendSmsSuccess()
            }
        })
    }

    fun changePhone(c: Context, phone: String, code: String) {
        // SPUtil.docId is read when the call runs, so it is whatever id was last saved, for
        // example by BindPhoneModule's saveLogin.
        Api.changePhone(BindPhoneRequest(SPUtil.docId, phone, code))?.subscribe(object : CustomAction<Any>(c, true) {
            override fun httpSuccess(t: Any?) {
                view?.changeSuccess()
            }
        })
    }
}
