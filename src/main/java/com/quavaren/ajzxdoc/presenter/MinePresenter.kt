/*
 * Relays MineFragmentView data: getInfo asks MineModule for info, and the unread count, user info
 * and QR callbacks are forwarded to the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.MineFragmentView
import com.quavaren.ajzxdoc.ktbean.response.QrCodeResponse
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.module.MineModule

class MinePresenter : BasePresenter<MineModule, MineFragmentView>(), MineFragmentView {
    override fun setUnRead(num: Int) {
        view?.setUnRead(num)
    }

    /**
     * User info and QR data are nullable and forwarded unchanged, so the view has to handle null.
     */
    override fun setUserInfo(info: UserInfoBean?) {
        view?.setUserInfo(info)
    }

    override fun createView(): MineFragmentView {
        return this
    }

    override fun setQr(qrCodeResponse: QrCodeResponse?) {
         view?.setQr(qrCodeResponse)
    }


    /**
     * Because this is an expression body, it returns whatever module.getInfo returns.
     */
    fun getInfo(c:Context) = module.getInfo(c)
}
