/*
 * getList pages through messages via the module, and read marks one with the given string;
 * setNotifys and readResp relay results to the attached view, with the presenter as its own view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.NotificationView
import com.quavaren.ajzxdoc.ktbean.response.MessageListBean
import com.quavaren.ajzxdoc.module.NotificationModule

class NotificationPresenter : BasePresenter<NotificationModule, NotificationView>(), NotificationView {
    override fun createView(): NotificationView {
        return this
    }

    fun getList(c: Context, page: Int, pageSize: Int){
        // page and pageSize go to the module untouched; no range checks are made here.
        module!!.getList(c, page, pageSize)
    }

    override fun setNotifys(notificationBean: MessageListBean) {
        view?.setNotifys(notificationBean)
    }

    fun read(c: Context, s: String?){
        // s may be null; it is handed over as is.
        module!!.read(c, s)
    }

    override fun readResp() {
        view?.readResp()
    }
}
