/*
 * Requests one TnmDetailBean by id and hands the response body to the attached view.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.AddTnmView
import com.quavaren.ajzxdoc.ktbean.TnmDetailBean
import com.lzy.okgo.model.Response

class AddTnmModule : BaseModule<AddTnmView>(){
    fun getDetail(c: Context, id: String) {
        // The Context comes in as an argument, not from mContext; if Apis returns null, nothing is
        // subscribed and the view is never called.
        Apis.illFileTnmDetail(id)?.subscribe( object : MyAction<Response<TnmDetailBean>>(c,true){
            override fun httpSuccess(t: Response<TnmDetailBean>) {
                super.httpSuccess(t)
                // The result is dropped if no view is attached.
                view?.setDetail(t.body())
            }
        })
    }
}
