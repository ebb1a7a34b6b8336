/*
 * Drives three UnRegis requests: sending an SMS code, reading the current UnRegsiState and
 * checking the code. Each one reports success to UnRegisView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.UnRegisView
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState

class UnRegisModule : BaseModule<UnRegisView>(){

    fun sendSms(c: Context,phone:String){
        Api.smsCode(25,phone)?.subscribe(object :CustomAction<Any>(c,true){
            override fun httpSuccess(t: Any?) {
                view?.sendSmsSuccess()
            }
        })
    }

    fun getInfo(c: Context){
        Api.unRegisState()?.subscribe(object :CustomAction<UnRegsiState>(c,true){
            override fun httpSuccess(t: UnRegsiState?) {
                // Unlike the other callbacks here, a null state is passed on to setInfo unchanged.
                view?.setInfo(t)
            }
        })
    }

    fun checkSms(c: Context, phone: String,code: String){
        // Api.checkUnRegisSms takes code before phone, the reverse of this method's parameter
        // order.
        Api.checkUnRegisSms(code,phone)?.subscribe(object : CustomAction<Any>(c){
            override fun httpSuccess(t: Any?) {
                view?.checkSuccess()
            }
        })
    }

}
