/*
 * Passes commit and cancel requests, each with its Context, to the module and relays each success
 * callback to the attached view; createView returns the presenter itself as the callback target.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.UnRegisDetailView
import com.quavaren.ajzxdoc.module.UnRegisDetailModule

class UnRegisDetailPresenter: BasePresenter<UnRegisDetailModule, UnRegisDetailView>(),UnRegisDetailView {
    override fun createView(): UnRegisDetailView {
        return this
    }

    fun commit(c:Context){
        module.commit(c)
    }
    fun cancel(c:Context){
        module.cancel(c)
    }

    override fun cancelSuccess() {
        view?.cancelSuccess()
    }
    override fun commitSuccess() {
        view?.commitSuccess()
    }
}
