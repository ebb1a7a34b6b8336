/*
 * Loads one remote detail record by rfid. After MyAction's own success handling, it passes the
 * RemoteDetailBean body to an attached RemoteDetailView. If the request is null, nothing runs.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.RemoteDetailView
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean
import com.lzy.okgo.model.Response

class RemoteDetailModule : BaseModule<RemoteDetailView>() {
    fun getRemoteDetail(c : Context, rfid : String){
        Apis.getRemoteDetail(c, rfid)?.subscribe(object : MyAction<Response<RemoteDetailBean>>(c){
            override fun httpSuccess(t: Response<RemoteDetailBean>) {
                super.httpSuccess(t)
                view?.setData(t.body())
            }
        })
    }
}
