/*
 * Fetches the lab list for pid and passes non-null data from the response body to the attached
 * view.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.LabListView
import com.quavaren.ajzxdoc.ktbean.LabListBean
import com.lzy.okgo.model.Response

class LabListModule:BaseModule<LabListView>(){
    fun getLabList(c:Context,pid:String){
        // Unlike the CustomAction modules, this handler receives the whole Response, so the
        // payload is read from body().
        Apis.labList(c,pid)?.subscribe(object :MyAction<Response<LabListBean>>(c){
            override fun httpSuccess(t: Response<LabListBean>) {
                super.httpSuccess(t)
                val data=t.body().data
                if(data!=null) {
                    view?.setList(data)
                }

            }
        })
    }
}
