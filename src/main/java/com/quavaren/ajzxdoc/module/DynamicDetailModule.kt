/*
 * Requests one detail record by id and passes it to DynamicDetailView only when the response body
 * is non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.DynamicDetailView
import com.quavaren.ajzxdoc.ktbean.response.DynamicDetailBean

class DynamicDetailModule:BaseModule<DynamicDetailView>(){

    fun getDetail(c:Context,dynamicRiskWarningId:String?){
        // A null id is still sent, as an empty string, rather than skipping the request.
        Api.dynamicDetail(dynamicRiskWarningId?:"")?.subscribe(object  :CustomAction<DynamicDetailBean>(c,true){
            override fun httpSuccess(t: DynamicDetailBean?) {
                if(t!=null){
                    view?.setDetail(t)
                }
            }

        })
    }
}
