/*
 * Reads and saves online-consultation settings through the Api, passing loaded settings and save
 * confirmations to OnlineSettingView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.OnlineSettingView
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean

/**
 * @description The encapsulation of data that is not related to interface display,
 * including data transmission, distribution, processing, etc., call interface View
 * control interface to operate.
 */
class OnlineSettingModule : BaseModule<OnlineSettingView>(){

    fun getInfo(c: Context){
        Api.onlineSettings()?.subscribe(object: CustomAction<OnlineSettingsBean>(c, true){
            override fun httpSuccess(t: OnlineSettingsBean?) {
                // A null settings reply is ignored, so the view keeps what it already shows.
                if(t != null){
                    view?.setInfo(t)
                }
            }
        })
    }

    fun saveOnlineMember(c: Context, doctorTeamMemberId: String, consultOpenFlag: Boolean, consultShareRatio: String){
        // Subscribed with an empty success lambda and a stack-trace printer, so neither outcome
        // reaches the view or any CustomAction handling.
        Api.saveOnlineMember(doctorTeamMemberId, consultOpenFlag, consultShareRatio)?.subscribe({ }, { it.printStackTrace() })
    }

    fun saveTeam(c: Context, consultOpenFlag: Boolean? = null, followOpenFlag: Boolean? = null){
        // Either flag left null is passed to the Api as null, with no view callback on either
        // outcome.
        Api.saveTeam(consultOpenFlag, followOpenFlag)?.subscribe({ }, { it.printStackTrace() })
    }

    fun saveOnlineSettings(c: Context, saveOnlineSettingRequestBean: SaveOnlineSettingRequestBean){
        Api.saveOnlineSettings(saveOnlineSettingRequestBean)?.subscribe(object: CustomAction<Boolean>(c, true){
            // The Boolean reply is not inspected; any successful response counts as saved.
            override fun httpSuccess(t: Boolean?) {
                view?.saveSucess()
            }
        })
    }
}
