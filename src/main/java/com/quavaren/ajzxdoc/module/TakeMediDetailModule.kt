/*
 * Requests one take-detail record by id and passes its body to the attached TakeMediDetailView;
 * unlike the other requests here, this Apis call takes no Context.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.TakeMediDetailView
import com.quavaren.ajzxdoc.javabean.TakeDetailBean
import com.lzy.okgo.model.Response

class TakeMediDetailModule : BaseModule<TakeMediDetailView>() {

    fun getDetail(c: Context, id: String) {
        Apis.illFileTakeDetail(id)
                ?.subscribe(object : MyAction<Response<TakeDetailBean>>(c, true) {
                    override fun httpSuccess(t: Response<TakeDetailBean>) {
                        super.httpSuccess(t)
                        // Because of the safe call, the result is dropped when no view is
                        // attached.
                        view?.setDetail(t.body())
                    }
                })
    }
}
