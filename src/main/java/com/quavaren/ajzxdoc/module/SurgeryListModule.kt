/*
 * Loads the surgery list for pid through Apis and MyAction. On success the response body goes to
 * the view, and on failure the view's noData is called. Each override runs MyAction's own handling
 * first, then updates the view only if one is attached.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.SurgeryListView
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean
import com.lzy.okgo.model.Response

class SurgeryListModule : BaseModule<SurgeryListView>() {
    fun getList(c: Context, pid: String) {
        Apis.surgeryInfoList(c, pid)?.subscribe(object : MyAction<Response<SurgeryListBean>>(c) {
            override fun httpSuccess(t: Response<SurgeryListBean>) {
                super.httpSuccess(t)
                view?.getList(t.body())
            }

            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                view?.noData()
            }
        })
    }
}
