/*
 * Handles remote-management requests for a RemoteAskView. getList loads a page of requests, and
 * yes or no accepts or refuses one request by applyId. Each call subscribes a MyAction to an Apis
 * request. On success it runs MyAction's own handling through super, then passes the result to the
 * view if one is attached.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.RemoteAskView
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.lzy.okgo.model.Response

class RemoteAskModule : BaseModule<RemoteAskView>() {


    fun getList(c: Context, page: Int, pageSize: Int) {
        Apis.managerAskList(c, page, pageSize)?.subscribe(object : MyAction<Response<ManagerAskListBean>>(c) {
            override fun httpSuccess(t: Response<ManagerAskListBean>) {
                super.httpSuccess(t)
                // The view is updated only when the body carries data. A null data field leaves
                // the view untouched.
                t.body().data?.let {
                    view?.setdata(it)
                }
            }
        })
    }

    fun yes(c: Context, applyId: String) {
        Apis.yesManager(c, applyId)?.subscribe(object : MyAction<Response<ConfirmRemotePlanBean>>(c) {
            override fun httpSuccess(t: Response<ConfirmRemotePlanBean>) {
                super.httpSuccess(t)
                // Unlike getList, this passes the whole ConfirmRemotePlanBean body to the view.
                view?.setProject(t.body())
            }
        })
    }

    fun no(c: Context, applyId: String) {
        Apis.refuseManager(c, applyId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.noCallBack()
            }

            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
            }
        })
    }
}
