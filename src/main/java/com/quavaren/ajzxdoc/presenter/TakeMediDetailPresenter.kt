/*
 * Passes detail requests to TakeMediDetailModule and, as a TakeMediDetailView itself, forwards
 * setDetail, saveSuccess and deleteSuccess to its own view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.TakeMediDetailView
import com.quavaren.ajzxdoc.javabean.TakeDetailBean
import com.quavaren.ajzxdoc.module.TakeMediDetailModule

class TakeMediDetailPresenter : BasePresenter<TakeMediDetailModule, TakeMediDetailView>(), TakeMediDetailView {

    /**
     * Supplies the presenter itself, whose overrides below forward each callback.
     */
    override fun createView(): TakeMediDetailView = this

    fun getDetail(c: Context, id: String) {
        module.getDetail(c, id)
    }

    override fun setDetail(detail: TakeDetailBean) {
        view?.setDetail(detail)
    }

    override fun saveSuccess() {
        view?.saveSuccess()
    }

    override fun deleteSuccess() {
        view?.deleteSuccess()
    }
}
