/*
 * Fetches one ask detail by apid and passes the parsed body to the attached AskDetailView. When
 * the request fails, it shows a long toast with the error message.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.customview.IToast
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.AskDetailView
import com.quavaren.ajzxdoc.ktbean.AskDetailBean
import com.lzy.okgo.model.Response

class AskDetailModule : BaseModule<AskDetailView>() {

    fun getDetail(c: Context, apid: String) {
        // If Apis.askDetail returns null, the safe call skips subscribing, so neither callback
        // runs and the view gets nothing.
        Apis.askDetail(c, apid)
                ?.subscribe(object : MyAction<Response<AskDetailBean>>(c) {

                    override fun httpSuccess(t: Response<AskDetailBean>) {
                        super.httpSuccess(t)
                        view?.setDetail(t.body())
                    }

                    override fun httpFailed(e: Throwable) {
                        super.httpFailed(e)
                        IToast.showLong(e?.message ?: "")
                    }
                })
    }
}
