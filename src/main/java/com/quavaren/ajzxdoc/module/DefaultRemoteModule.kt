/*
 * Pages through default plans via the Apis and MyAction path, whose results come wrapped in an
 * OkGo Response, unlike the CustomAction path used by the sibling modules.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.DefaultRemoteView
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean
import com.lzy.okgo.model.Response

class DefaultRemoteModule : BaseModule<DefaultRemoteView>(){

    fun defaultPlan(c: Context, page: Int, rows: Int){
        Apis.defaultPlan(c, page,rows)?.subscribe(object : MyAction<Response<DefaultPlanBean>>(c){
            override fun httpSuccess(t: Response<DefaultPlanBean>) {
                super.httpSuccess(t)
                // Reads data from the response body after the base handler has run; null data
                // leaves the view untouched.
                val data = t.body().data
                if (data != null){
                    view?.setData(data)
                }
            }
        })
    }
}
