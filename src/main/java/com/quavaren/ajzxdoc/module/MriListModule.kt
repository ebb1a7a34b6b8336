/*
 * Loads the MRI list for pid and passes the data list, when it is not null, to the attached
 * MriListView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.MriListView
import com.quavaren.ajzxdoc.ktbean.MRIListBean
import com.lzy.okgo.model.Response

class MriListModule : BaseModule<MriListView>() {

    fun getDatas(c: Context, pid: String) {
        Apis.mriList(c, pid)
                ?.subscribe(object : MyAction<Response<MRIListBean>>(c) {

                    override fun httpSuccess(t: Response<MRIListBean>) {
                        super.httpSuccess(t)
                        val data = t.body().data
                        // A response whose data is null produces no setList call, so the view is
                        // never told about it.
                        if (data != null) {
                            view?.setList(data)
                        }
                    }
                })
    }
}
