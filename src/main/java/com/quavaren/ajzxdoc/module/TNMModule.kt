/*
 * Requests the TNM list for id and passes its data to TNMView.setDatas after MyAction's default
 * success handling. When data is null the view is not called. Failures get only MyAction's default
 * handling.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.TNMView
import com.quavaren.ajzxdoc.ktbean.TnmListBean
import com.lzy.okgo.model.Response

class TNMModule : BaseModule<TNMView>(){
    fun tnmList(c:Context,id:String){
        Apis.illFileTnmList(id)?.subscribe(object : MyAction<Response<TnmListBean>>(c){
            override fun httpSuccess(t: Response<TnmListBean>) {
                super.httpSuccess(t)
                t.body().data?.let {
                    view?.setDatas(it)
                }
            }

        })
    }
}
