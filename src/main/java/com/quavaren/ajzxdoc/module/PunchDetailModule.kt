/*
 * Loads puncture exam details for an exam type and an id string through Apis.punchDetail and shows
 * the body's viewData in PunchDetailView.setDatas.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.PunchDetailView
import com.quavaren.ajzxdoc.ktbean.PunchDetailBean
import com.lzy.okgo.model.Response

class PunchDetailModule : BaseModule<PunchDetailView>() {
    fun punchDetail(c: Context, punctureExamType: Int, s: String?) {
        Apis.punchDetail(c, punctureExamType, s)?.subscribe(object : MyAction<Response<PunchDetailBean>>(c) {
            override fun httpSuccess(t: Response<PunchDetailBean>) {
                super.httpSuccess(t)
                // The base handling runs first; setDatas is called only when both data and its
                // viewData are non-null.
                t.body().data?.viewData?.let {
                    view?.setDatas(it)
                }
            }
        })
    }
}
