/*
 * Loads the list for a pid. A success with non-null data passes that data to the view, and a
 * failure passes an empty ArrayList.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.ktbean.I131ListBean
import com.quavaren.ajzxdoc.ktbean.I131ListView
import com.lzy.okgo.model.Response

class I131ListModule:BaseModule<I131ListView>() {

    //病历夹
    fun getList(c: Context,pid:String) {
        Apis.i131List( c,pid)
                ?.subscribe(object : MyAction<Response<I131ListBean>>(c) {
                    override fun httpSuccess(t: Response<I131ListBean>) {
                        super.httpSuccess(t)
                        val data = t.body().data
                        // A successful response whose data is null makes no call on the view, so
                        // the view keeps what it already shows.
                        if (data != null) {
                            view?.setList(data)
                        }
                    }

                    override fun httpFailed(e: Throwable) {
                        super.httpFailed(e)
                        // On failure the view still gets a list, an empty one. This differs from
                        // the null-data success case above, which makes no call.
                        view?.setList(ArrayList())
                    }
                })
    }
}
