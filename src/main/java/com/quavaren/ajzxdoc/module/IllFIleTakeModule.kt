/*
 * Fetches the take list for an id and passes the body's data to the view only when it is non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.IllFileTakeView
import com.quavaren.ajzxdoc.ktbean.IllFileTakeListBean
import com.lzy.okgo.model.Response

class IllFIleTakeModule:BaseModule<IllFileTakeView>() {
    //取药回执
    fun getTakeList(c:Context, id:String) {
         // illFileTakeList takes no Context, so c is used only to build MyAction, which here also
         // gets true as a second argument.
         Apis.illFileTakeList( id)
                ?.subscribe(object : MyAction<Response<IllFileTakeListBean>>(c, true) {
                    override fun httpSuccess(t: Response<IllFileTakeListBean>) {
                        super.httpSuccess(t)
                        val data = t.body().data
                        if (data != null) {
                            view?.setData(data)
                        }
                    }
                })
    }
}
