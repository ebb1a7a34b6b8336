/*
 * Fetches one detail record identified by pid and id through Apis.getTshDetail. After MyAction's
 * own success handling runs, the response body is forwarded to TshDetailView.setDetail.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.TshDetailView
import com.quavaren.ajzxdoc.ktbean.TshDetailBean
import com.lzy.okgo.model.Response

class TshDetailModule :BaseModule<TshDetailView>(){

    fun getDetail(c: Context,pid:String,id:String){
        Apis.getTshDetail(c,pid,id)?.subscribe(object : MyAction<Response<TshDetailBean>>(c){
            override fun httpSuccess(t: Response<TshDetailBean>) {
                super.httpSuccess(t)
                view?.setDetail(t.body())
            }
        })
    }

}
