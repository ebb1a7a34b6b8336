/*
 * Reads and saves remote-management settings for a RemoteManagerSettingsView. getInfo passes the
 * loaded ManagerSettingsInfo body to the view. saveManagerSets forwards eight setting values to
 * Apis.saveManagerSettings.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.RemoteManagerSettingsView
import com.quavaren.ajzxdoc.ktbean.ManagerSettingsInfo
import com.lzy.okgo.model.Response

class RemoteManagerSettingsModule : BaseModule<RemoteManagerSettingsView>() {

    fun getInfo(c: Context) {
        Apis.managerSettings(c)?.subscribe(object : MyAction<Response<ManagerSettingsInfo>>(c) {
            override fun httpSuccess(t: Response<ManagerSettingsInfo>) {
                super.httpSuccess(t)
                view?.setSettingsInfo(t.body())
            }
        })
    }

    /**
     * Each setting may be null and is passed on unchanged, in the same order it arrives. All eight
     * share the type String?, so the compiler would not catch swapped arguments.
     */
    fun saveManagerSets(c: Context, setting1: String?,
                        setting2: String?,
                        setting3: String?,
                        setting4: String?,
                        setting5: String?,
                        setting6: String?,
                        setting7: String?,
                        setting8: String?){
        Apis.saveManagerSettings(c,setting1,
            setting2,
            setting3,
            setting4,
            setting5,
            setting6,
            setting7,
            setting8)?.subscribe(object  :MyAction<Response<BaseBean>>(c){
            // Only MyAction's own success handling runs, so the view gets no callback after a
            // save.
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
            }
        })
    }
}
