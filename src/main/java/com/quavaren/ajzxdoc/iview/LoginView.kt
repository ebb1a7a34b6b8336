/*
 * Extends BaseView: loginRespon requires code, and data defaults to null.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.LoginBean

interface LoginView:BaseView {
    fun loginRespon(code:Int,data: LoginBean.Data?=null)
}
