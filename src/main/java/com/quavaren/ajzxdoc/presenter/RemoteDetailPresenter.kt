/*
 * Fetches remote detail by rfid through RemoteDetailModule; setData passes the bean to the
 * attached view, and a result that arrives with no view attached is dropped.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteDetailView
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean
import com.quavaren.ajzxdoc.module.RemoteDetailModule

class RemoteDetailPresenter : BasePresenter<RemoteDetailModule,RemoteDetailView>(),RemoteDetailView {
    override fun setData(bean: RemoteDetailBean) {
        view?.setData(bean)
    }

    fun getRemoteDetail(c: Context,rfid:String){
        module.getRemoteDetail(c, rfid)
    }

    override fun createView(): RemoteDetailView {
        return this
    }
}
