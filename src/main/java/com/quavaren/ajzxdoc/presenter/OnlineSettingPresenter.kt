/*
 * Passes requests to load and save online consulting settings to the module, and sends the
 * results, the loaded settings and save success, to the attached view. It also implements the view
 * interface and returns itself from createView.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.OnlineSettingView
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean
import com.quavaren.ajzxdoc.module.OnlineSettingModule

class OnlineSettingPresenter : BasePresenter<OnlineSettingModule,OnlineSettingView>(), OnlineSettingView {
    override fun saveSucess() {
        view?.saveSucess()
    }

    fun saveOnlineMember(c:Context,doctorTeamMemberId: String, consultOpenFlag:Boolean, consultShareRatio: String){
        module.saveOnlineMember(c, doctorTeamMemberId, consultOpenFlag, consultShareRatio)
    }
    fun saveOnlineSettings(c:Context,saveOnlineSettingRequestBean: SaveOnlineSettingRequestBean){
        module.saveOnlineSettings(c,saveOnlineSettingRequestBean)
    }
    /** Saves only the paid-consulting switch. */
    fun saveConsult(c:Context, paymentOpenFlag: Boolean){
        // The request bean is built fresh, so only paymentOpenFlag is set and every other field
        // keeps its default.
        val bean = SaveOnlineSettingRequestBean()
        bean.paymentOpenFlag = paymentOpenFlag
        module.saveOnlineSettings(c, bean)
    }
    fun getInfo(c:Context){
        module.getInfo(c)
    }
    /**
     * Both flags default to null and are passed to the module as they are.
     */
    fun saveTeam(c: Context, consultOpenFlag: Boolean? = null, followOpenFlag: Boolean? = null){
        module.saveTeam(c, consultOpenFlag, followOpenFlag)
    }

    override fun createView(): OnlineSettingView {
        return this
    }

    override fun setInfo(onlineSettingsBean: OnlineSettingsBean) {
        view?.setInfo(onlineSettingsBean)
    }
}
