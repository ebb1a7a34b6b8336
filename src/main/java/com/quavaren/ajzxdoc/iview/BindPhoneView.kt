/*
 * Extends BaseView: toRegis has an empty default body, and the other two members are abstract.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface BindPhoneView:BaseView{
    fun confirmResp(code:Int)
    fun sendSmsResp(code:Int)
    fun toRegis(){}
}
