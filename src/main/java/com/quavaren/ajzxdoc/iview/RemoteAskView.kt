/*
 * Three callbacks with empty defaults: a non-null list of ask data, a confirmed plan, and an
 * argument-free noCallBack signal.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean

import java.util.ArrayList

interface RemoteAskView : BaseView {
    fun setdata(datas: ArrayList<ManagerAskListBean.Data>) {}
    fun setProject(data: ConfirmRemotePlanBean) {}
    fun noCallBack(){}
}
