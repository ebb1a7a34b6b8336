/*
 * Fetches the detail of one waiting remote request by apid and passes the WaitDetailBean body to
 * an attached RemoteAskWaitView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.customview.IToast
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.RemoteAskWaitView
import com.quavaren.ajzxdoc.javabean.WaitDetailBean
import com.lzy.okgo.model.Response

class RemoteAskWaitModule : BaseModule<RemoteAskWaitView>() {
    fun getDetail(c : Context, apid : String){
        Apis.waitDetail(c, apid)?.subscribe(object : MyAction<Response<WaitDetailBean>>(c){
            override fun httpSuccess(t: Response<WaitDetailBean>) {
                super.httpSuccess(t)
                view?.setInfo(t.body())

            }

            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                // After MyAction's own failure handling, the error message is also shown as a long
                // toast. A null message gives an empty toast.
                IToast.showLong(e?.message ?:"")
            }
        })
    }
}
