/*
 * Handles remote ask requests: getList pages through them, and yes and no send a decision for one
 * applyId through RemoteAskModule. Results come back through noCallBack, setProject and setdata,
 * and each is relayed to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteAskView
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.quavaren.ajzxdoc.module.RemoteAskModule

class RemoteAskPresenter :BasePresenter<RemoteAskModule, RemoteAskView>(),RemoteAskView {
    override fun noCallBack() {
        view?.noCallBack()
    }

    override fun setProject(data: ConfirmRemotePlanBean) {
        // The inherited setProject runs first, then the view is notified.
        super.setProject(data)
        view?.setProject(data)
    }

    override fun setdata(datas: ArrayList<ManagerAskListBean.Data>) {
        view?.setdata(datas)
    }

    fun getList(c: Context, page: Int, pageSize: Int){
        module.getList(c, page, pageSize)
    }

    fun yes(c:Context,applyId: String){
        module.yes(c,applyId)
    }

    fun no(c:Context,applyId:String){
        module.no(c,applyId)
    }

    override fun createView(): RemoteAskView {
        return this
    }
}
