/*
 * Forwards profile loading, profile edits and report submission to the module, and relays the
 * loaded profile and the edit success to the attached view. When no view is attached, the safe
 * call drops the result.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.UserInfoView
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.module.UserInfoModule

class UserInfoPresenter : BasePresenter<UserInfoModule, UserInfoView>(), UserInfoView {
    fun getInfo(c:Context){
        module.getInfo(c)
    }
    /**
     * Every profile field is nullable and is passed on to the module in the same order.
     */
    fun changeInfo(c:Context,img: String?,name: String?,sex: String?,depart: String?,hospital: String?,label:String?,isVisible:String?){
        module.changeInfo(c,img, name, sex, depart, hospital,label,isVisible)
    }
    fun report(c:Context,str: String){
        module.report(c,str)
    }


    override fun createView(): UserInfoView {
        return this
    }
    override fun setInfo(userInfoBean: UserInfoBean) {
        view?.setInfo(userInfoBean)
    }

    override fun changeSucess() {
        view?.changeSucess()
    }
}
