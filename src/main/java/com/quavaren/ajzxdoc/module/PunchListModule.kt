/*
 * Requests the punch list for one patient id through Apis.punchList and passes the response data
 * to PunchListView.setList after a successful call.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.PunchListView
import com.quavaren.ajzxdoc.ktbean.PunchListBean
import com.lzy.okgo.model.Response

class PunchListModule : BaseModule<PunchListView>() {
    fun getList(c: Context, pid: String) {
        Apis.punchList(c, pid)?.subscribe(object: MyAction<Response<PunchListBean>>(c) {
            override fun httpSuccess(t: Response<PunchListBean>) {
                super.httpSuccess(t)
                // A null data field leaves the view untouched.
                t.body().data?.let {
                    view?.setList(it)
                }
            }
        })
    }
}
