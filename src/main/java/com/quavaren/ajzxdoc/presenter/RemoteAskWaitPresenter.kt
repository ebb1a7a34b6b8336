/*
 * Fetches the detail for one apid through RemoteAskWaitModule and relays the WaitDetailBean to the
 * attached view through setInfo; nothing is shown while no view is attached.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteAskWaitView
import com.quavaren.ajzxdoc.javabean.WaitDetailBean
import com.quavaren.ajzxdoc.module.RemoteAskWaitModule

class RemoteAskWaitPresenter: BasePresenter<RemoteAskWaitModule, RemoteAskWaitView>(),RemoteAskWaitView {
    override fun setInfo(data: WaitDetailBean) {
        view?.setInfo(data)
    }

    fun getDetail(c:Context,apid:String){
        module.getDetail(c,apid)
    }

    override fun createView(): RemoteAskWaitView {
        return this
    }
}
