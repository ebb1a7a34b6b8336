/*
 * Handles a phone number change in two steps through ChangePhoneModule: first request an SMS code,
 * then submit the phone number with that code.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.ChangePhoneView
import com.quavaren.ajzxdoc.module.ChangePhoneModule

/**
 * Serves as its own view: module results are forwarded to the attached view.
 */
class ChangePhonePresenter : BasePresenter<ChangePhoneModule, ChangePhoneView>(), ChangePhoneView {
    override fun createView(): ChangePhoneView {
        return this
    }

    override fun sendSmsSuccess() {
        view?.sendSmsSuccess()
    }

    override fun changeSuccess() {
        view?.changeSuccess()
    }

    /**
     * Call this first, since changePhone needs the code that the SMS delivers.
     */
    fun sendSms(c: Context, phone: String) {
        module.sendSms(c, phone)
    }

    fun changePhone(c: Context, phone: String, code: String) {
        module.changePhone(c, phone, code)
    }
}
