/*
 * Starts three independent requests, for the QR code, the user info and the unread count, and each
 * one reports to the attached view by itself. Nothing orders them, so the view's setters may run
 * in any order, and one failure does not stop the others.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MineFragmentView
import com.quavaren.ajzxdoc.ktbean.response.QrCodeResponse
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean

class MineModule:BaseModule<MineFragmentView>() {
    fun getInfo(c:Context){
        Api.qrCode()?.subscribe(object :CustomAction<QrCodeResponse>(c){
            override fun httpSuccess(t: QrCodeResponse?) {
                view?.setQr(t)
            }

            // Any QR error returns false without calling the base handler.
            override fun httpErro(code: Int, message: String, data: QrCodeResponse?): Boolean {
                return false
            }
        })
        Api.userInfo()?.subscribe(object :CustomAction<UserInfoBean>(c){
            override fun httpSuccess(t: UserInfoBean?) {
                view?.setUserInfo(t)
            }

            override fun httpErro(code: Int, message: String, data: UserInfoBean?): Boolean {

                // On 403 the view gets null user info. Other codes go to the base handler.
                if(code==403){
                    view?.setUserInfo(null)
                    return false
                }
                return super.httpErro(code, message, data)
            }
        })
        Api.unRead()?.subscribe(object :CustomAction<Int>(c){
            override fun httpSuccess(t: Int?) {
                // A null count is shown as 0.
                view?.setUnRead(t?:0)
            }
            override fun httpErro(code: Int, message: String, data: Int?): Boolean {
                // A 403 returns false without the base handler and makes no view call.
                if(code==403)
                {
                    return false
                }
                return super.httpErro(code, message, data)
            }
        })
    }
}
