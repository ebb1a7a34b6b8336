/*
 * Forwards SMS sending, SMS code checks and state lookups to the module, and relays each result to
 * the attached view. createView hands back the presenter itself, so results delivered to it pass
 * through these overrides.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.UnRegisView
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState
import com.quavaren.ajzxdoc.module.UnRegisModule

class UnRegisPresenter: BasePresenter<UnRegisModule, UnRegisView>(), UnRegisView {
    fun checkSms(c:Context,phone:String,code:String){
        module.checkSms(c,phone,code)
    }
    override fun createView(): UnRegisView {
        return this
    }

    fun sendSms(c:Context,phone:String){
        module.sendSms(c,phone)
    }

    override fun sendSmsSuccess() {
        view?.sendSmsSuccess()
    }

    fun getInfo(c:Context){
        module.getInfo(c)
    }
    /**
     * A null state is passed through to the view unchanged.
     */
    override fun setInfo(state: UnRegsiState?) {
        view?.setInfo(state)
    }

    override fun checkSuccess() {
        view?.checkSuccess()
    }
}
