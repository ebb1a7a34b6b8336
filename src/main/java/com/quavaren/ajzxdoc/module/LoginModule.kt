/*
 * Sends a WeChat login request built from the profile fields. On success it notifies the view,
 * stores the returned tokens and doctor id, and sets the doctor id as the push alias.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.LoginView
import com.quavaren.ajzxdoc.ktbean.request.LoginRequestBean
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.utils.SPUtil

class LoginModule :BaseModule<LoginView>(){
    fun login(c:Context,nickname:String?,headimgurl:String?,unionid:String?,openid:String?,sex:Int?){
        // A null sex is sent as -1.
        val loginRequestBean=LoginRequestBean(unionid,openid,nickname,headimgurl,sex?:-1,0)
        Api.wechatLogin(loginRequestBean)?.subscribe(object :CustomAction<LoginBean.Data>(c,true){
            override fun httpSuccess(t: LoginBean.Data?) {
                // The view is told of success before the tokens are saved, so anything it reads
                // from SPUtil synchronously here still sees the earlier values.
                view?.loginRespon(200,t)
                SPUtil.saveToken(t?.accessToken)
                SPUtil.saveRefreshToken(t?.refreshToken)
                // A null doctorId is stored as an empty string.
                SPUtil.saveDocId(t?.doctorId?:"")
                JPushInterface.setAlias(c,1001,t?.doctorId)
            }

        })

    }
}
