/*
 * Sends SMS codes and confirms phone numbers through BindPhoneModule, then forwards status codes
 * and the registration signal to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.BindPhoneView
import com.quavaren.ajzxdoc.module.BindPhoneModule

class BindPhonePresenter : BasePresenter<BindPhoneModule, BindPhoneView>(), BindPhoneView {
    override fun toRegis() {
        // The inherited toRegis runs first, then the view is told.
        super.toRegis()
        view?.toRegis()
    }

    override fun confirmResp(code: Int) {
        view?.confirmResp(code)
    }

    override fun sendSmsResp(code: Int) {
        view?.sendSmsResp(code)
    }


    override fun createView(): BindPhoneView {
        return this
    }

    /**
     * The type value goes unchanged to both sendSms and confirmPhone, so the same value should be
     * used for both steps.
     */
    fun sendSms(c: Context, phone: String, type: Int) {
        module.sendSms(c, phone, type)
    }

    fun confirmPhone(c: Context, phone: String, code: String, type: Int) {
        module.confirmPhone(c, phone, code, type)
    }
}
