/*
 * Sends user profile and id fields to LoginModule for login, and relays the result code with
 * optional user data to the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.LoginView
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.module.LoginModule

class LoginPresenter : BasePresenter<LoginModule, LoginView>(), LoginView {
    override fun createView(): LoginView {
        return this
    }

    override fun loginRespon(code: Int, data: LoginBean.Data?) {
        view?.loginRespon(code, data)
    }

    /**
     * All identity fields are nullable and are passed through without any checks here.
     */
    fun login(c: Context, nickname: String?, headimgurl: String?, unionid: String?, openid: String?, sex: Int?) {
        module.login(c, nickname, headimgurl, unionid, openid, sex)
    }
}
