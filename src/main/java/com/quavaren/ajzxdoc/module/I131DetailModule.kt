/*
 * Fetches the detail record for a pid and id pair and hands the whole parsed body to the view on
 * success. No failure override exists here, so only MyAction's own httpFailed runs.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.I131DetailView
import com.quavaren.ajzxdoc.ktbean.I131DetailBean
import com.lzy.okgo.model.Response

class I131DetailModule:BaseModule<I131DetailView>() {

    //病历夹
    //详情
    fun i131Detail(c: Context, pid:String?,id:String?) {
        Apis.i131Detail( c,pid,id)
                ?.subscribe(object : MyAction<Response<I131DetailBean>>(c) {
                    override fun httpSuccess(t: Response<I131DetailBean>) {
                        super.httpSuccess(t)
                        // If view is null when the response arrives, the result is dropped without
                        // error.
                        view?.setDetail(t.body())
                    }
                })
    }
}
