/*
 * Requests one detail record by pid and id through TshDetailModule and forwards the TshDetailBean
 * it receives to the view, if one is set.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.TshDetailView
import com.quavaren.ajzxdoc.ktbean.TshDetailBean
import com.quavaren.ajzxdoc.module.TshDetailModule

class TshDetailPresenter : BasePresenter<TshDetailModule, TshDetailView>(), TshDetailView {
    override fun setDetail(tshDetailBean: TshDetailBean) {
        view?.setDetail(tshDetailBean)
    }

    fun getDetail(c: Context, pid: String, id: String) {
        module.getDetail(c, pid, id)
    }

    override fun createView() = this

}
