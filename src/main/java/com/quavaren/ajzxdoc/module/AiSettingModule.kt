/*
 * Loads AI settings and passes them to the view, but only when a response object arrives.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.AiSettingView
import com.quavaren.ajzxdoc.ktbean.response.AiSettingResponse

class AiSettingModule : BaseModule<AiSettingView>(){

    fun getSettings() {
        // mContext must be set first or the !! throws.
        Api.aiSettings()?.subscribe( object : CustomAction<AiSettingResponse>(mContext!!,true){

            override fun httpSuccess(t: AiSettingResponse?) {
                // A null response is skipped, so setSettings never receives null.
                if (t!=null){
                    view?.setSettings(t!!)
                }
            }

        })
    }

}
