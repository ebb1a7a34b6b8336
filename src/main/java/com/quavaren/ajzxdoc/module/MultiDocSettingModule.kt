/*
 * Fetches the MultiDocSetting and passes it to the attached view, null included.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MultiDocSettingView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocSetting

class MultiDocSettingModule:BaseModule<MultiDocSettingView>() {
    fun getInfo(){
        // mContext must be set before getInfo is called, or NullPointerException is thrown.
        Api.multiDocSetting()?.subscribe(object :CustomAction<MultiDocSetting>(mContext?: throw NullPointerException(),true){
            override fun httpSuccess(t: MultiDocSetting?) {
                view?.setInfo(t)
            }
        })
    }
}
