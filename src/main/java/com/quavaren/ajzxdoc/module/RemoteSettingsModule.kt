/*
 * Fetches and saves remote settings over HTTP for a RemoteSettingsView. getData hands the response
 * body to the attached view. save sends three nullable values and adds nothing to the inherited
 * success handling.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.RemoteSettingsView
import com.quavaren.ajzxdoc.ktbean.RemoteSettingBean
import com.quavaren.ajzx.http.MyAction
import com.lzy.okgo.model.Response

class RemoteSettingsModule : BaseModule<RemoteSettingsView>() {

    fun getData(c: Context) {
        Apis.getRemoteSets(c)?.subscribe(object : MyAction<Response<RemoteSettingBean>>(c) {
            override fun httpSuccess(t: Response<RemoteSettingBean>) {
                super.httpSuccess(t)
                // If no view is attached when the response arrives, the body is dropped.
                view?.setData(t.body())
            }
        })
    }

    fun save(c: Context, firstValue: String?, secondValue: String?, thirdValue: String?) {
        Apis.saveRemoteSets(c, firstValue, secondValue, thirdValue)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
            }
        })
    }
}
