/*
 * Loads a surgery detail record when type is 1 and passes the whole response body to the view. On
 * failure the exception's message is shown as a toast.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.IllFileDetailView
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.lzy.okgo.model.Response

class IllFileDetailModule:BaseModule<IllFileDetailView>() {

    //手术记录详情
    fun getDetail(c: Context, id:String, type:Int) {
        // The if has no braces, so it guards the whole request-and-subscribe chain. Any other
        // type, for example 2, returns without a request or a view call.
        if (type == 1)
             Apis.surgeryDetail( c,id)
                    ?.subscribe(object : MyAction<Response<SurgeryDetailBean>>(c) {
                        override fun httpSuccess(t: Response<SurgeryDetailBean>) {
                            super.httpSuccess(t)
                            view?.setData(t.body())
                        }

                        override fun httpFailed(e: Throwable) {
                            super.httpFailed(e)
                            // The base httpFailed runs first, then a toast appears only if the
                            // exception has a non-null message.
                            e?.message?.let { Toast(it) }
                        }
                    })
    }
}
