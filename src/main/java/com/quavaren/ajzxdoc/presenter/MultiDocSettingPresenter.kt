/*
 * getInfo asks the module for the setting with no arguments; setInfo relays the nullable result to
 * the attached view, the presenter serving as its own view.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.MultiDocSettingView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocSetting
import com.quavaren.ajzxdoc.module.MultiDocSettingModule

class MultiDocSettingPresenter :  BasePresenter<MultiDocSettingModule, MultiDocSettingView>(), MultiDocSettingView{

    override fun createView(): MultiDocSettingView {
        return this
    }

    fun getInfo() {
        module!!.getInfo()
    }

    override fun setInfo(info: MultiDocSetting?) {
        view?.setInfo(info)
    }

}
