/*
 * Requests the other list for one patient id through Apis.otherList and passes the response body's
 * data to OtherListView.setList once the call succeeds.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.OtherListView
import com.quavaren.ajzxdoc.ktbean.OtherListBean
import com.lzy.okgo.model.Response

class OtherListModule : BaseModule<OtherListView>() {
    fun otherList(c: Context, pid:String) {

        Apis.otherList(c, pid)?.subscribe(object: MyAction<Response<OtherListBean>>(c) {
            override fun httpSuccess(t: Response<OtherListBean>) {
                // The base success handling runs first; when the body's data is null, setList is
                // skipped.
                super.httpSuccess(t)
                t.body().data?.let {
                    view?.setList(it)
                }
            }
        })
    }
}
