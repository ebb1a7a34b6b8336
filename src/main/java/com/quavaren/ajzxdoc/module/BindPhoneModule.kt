/*
 * Drives a phone-number screen in two steps: asking for an SMS code, then sending the phone number
 * with that code. The type argument picks the SMS kind sent to Api.smsCode: 21 for type 1, 22 for
 * type 3, and 23 for any other type. It also picks the confirm call: bind for 1, phone login for
 * 4, and change phone for any other value except 3, which sends nothing. Results go back to the
 * attached BindPhoneView, and the bind and login calls also store the returned session through
 * saveLogin.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.atys.HomeAty
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.BindPhoneView
import com.quavaren.ajzxdoc.ktbean.request.BindPhoneRequest
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.utils.SPUtil

class BindPhoneModule : BaseModule<BindPhoneView>() {
    fun sendSms(c: Context, phone: String, type: Int) {
        if (type == 1){
            Api.smsCode(21,phone)?.subscribe(object : CustomAction<Any>(c,true) {
                override fun httpSuccess(t: Any?) {
                    view?.sendSmsResp(200)
                }
            })
        }else if (type == 3){
            Api.smsCode(22,phone)?.subscribe(object : CustomAction<Any>(c,true) {
                override fun httpSuccess(t: Any?) {
                    view?.sendSmsResp(200)
                }

                // On the type-3 code request, error 45020 sends the view to registration.
                override fun httpErro(i: Int, message: String, t: Any?): Boolean {
                    if (i == 45020){
                        view?.toRegis()
                    }
                    return false
                }
            })
        }else{
            Api.smsCode(23,phone)?.subscribe(object : CustomAction<Any>(c,true) {
                override fun httpSuccess(t: Any?) {
                    view?.sendSmsResp(200)
                }
            })
        }
    }

    /**
     * Stores the session a login or a bind returns. A null doctorId is saved as an empty string
     * but is still passed to setAlias as null.
     */
    private fun saveLogin(c: Context, t: LoginBean.Data?) {
        SPUtil.saveIsLogin(true)
        SPUtil.saveToken(t?.accessToken)
        SPUtil.saveRefreshToken(t?.refreshToken)
        SPUtil.saveDocId(t?.doctorId?:"")
        JPushInterface.setAlias(c, 1001, t?.doctorId)
    }

    fun confirmPhone(c: Context, phone: String, code: String, type: Int) {
        if (type == 1){
            // The doctor id is read from SPUtil when the call runs, so the bind targets whatever
            // session was last stored.
            val request = BindPhoneRequest(SPUtil.docId,phone, code)
            Api.bingPhone(request)?.subscribe(object : CustomAction<LoginBean.Data>(c,true) {
                override fun httpSuccess(t: LoginBean.Data?) {
                    // The session is saved before confirmResp, so the view sees the new token and
                    // id when it reacts.
                    saveLogin(c, t)
                    view?.confirmResp(200)
                }
            })
        }else if (type == 4){
                Api.phoneLogin(phone,code)?.subscribe(object : CustomAction<LoginBean.Data>(c) {
                override fun httpSuccess(t: LoginBean.Data?) {
                    // The session is stored before the stack pops back to HomeAty.
                    saveLogin(c, t)
                    ActivityStack.popUntil(HomeAty::class.java)
                }

                override fun httpErro(i: Int, message: String, t: LoginBean.Data?): Boolean {
                    // Code 45009 sends the view to registration, and the inherited error handling
                    // still runs afterwards.
                    if (i == 45009) {
                        view?.toRegis()
                    }
                    return super.httpErro(i, message, t)
                }
            })
        } else if (type != 3){
            val request = BindPhoneRequest(SPUtil.docId,phone, code)
            // The response is ignored, so a phone change leaves the stored session as it was.
            Api.changePhone(request)?.subscribe(object : CustomAction<Any>(c,true) {
                override fun httpSuccess(t: Any?) {
                    view?.confirmResp(200)
                }
            })
        }
    }
}
