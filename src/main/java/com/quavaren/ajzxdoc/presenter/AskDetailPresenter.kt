/*
 * Starts ask-detail loads through AskDetailModule and, acting as an AskDetailView itself, forwards
 * each delivered detail to the view it holds.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.AskDetailView
import com.quavaren.ajzxdoc.ktbean.AskDetailBean
import com.quavaren.ajzxdoc.module.AskDetailModule

class AskDetailPresenter : BasePresenter<AskDetailModule, AskDetailView>(), AskDetailView {

    override fun createView(): AskDetailView = this

    fun getDetail(c: Context, apid: String) {
        module.getDetail(c, apid)
    }

    override fun setDetail(askDetailBean: AskDetailBean) {
        // The detail is dropped if no view is attached.
        view?.setDetail(askDetailBean)
    }


}
