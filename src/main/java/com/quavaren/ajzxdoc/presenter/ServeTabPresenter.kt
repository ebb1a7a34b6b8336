/*
 * Asks ServeTabModule for expert times and forwards the resulting ExpertDocAllTimeBean list to the
 * view; the presenter itself implements ServeTabView, and createView returns it.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.ServeTabView
import com.quavaren.ajzxdoc.ktbean.response.ExpertDocAllTimeBean
import com.quavaren.ajzxdoc.module.ServeTabModule

class ServeTabPresenter : BasePresenter<ServeTabModule, ServeTabView>(), ServeTabView {
    override fun createView() = this

    override fun setTimes(times: ArrayList<ExpertDocAllTimeBean>) {
        view?.setTimes(times)
    }

    fun getExpertTimes() {
        module.getExpertTimes()
    }
}
