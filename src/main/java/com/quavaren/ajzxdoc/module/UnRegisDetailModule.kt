/*
 * Submits or cancels the UnRegis request through Api and notifies UnRegisDetailView on success.
 * The payload is typed Any and is ignored, so only the fact of success reaches the view.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.UnRegisDetailView

class UnRegisDetailModule :BaseModule<UnRegisDetailView>(){

    fun commit(c: Context){
        Api.commitUnregis()?.subscribe(object : CustomAction<Any>(c){
            override fun httpSuccess(t: Any?) {
                view?.commitSuccess()
            }
        })
    }

    fun cancel(c: Context){
        Api.cancelUnRegis()?.subscribe(object : CustomAction<Any>(c){
            override fun httpSuccess(t: Any?) {
                view?.cancelSuccess()
            }
        })
    }
}
