/*
 * Loads bill info and sends confirm or deny actions through BillModule, then forwards the bill
 * data and each action's result to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.BillView
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean
import com.quavaren.ajzxdoc.module.BillModule

class BillPresenter : BasePresenter<BillModule, BillView>(), BillView {
    override fun setData(data: BillInfoBean) {
        view?.setData(data)
    }

    override fun confirmSucess() {
        view?.confirmSucess()
    }

    override fun denySuccess() {
        view?.denySuccess()
    }

    override fun createView(): BillView {
        return this
    }

    /**
     * The ceID value goes to the module's getInfo together with the Context.
     */
    fun getBill(c: Context, ceID: String) {
        module.getInfo(c, ceID)
    }

    fun confirm(id: String) {
        module.confirm(id)
    }

    /**
     * A deny here calls the module's dissAgree, so searching the module for deny will not find it.
     */
    fun deny(id: String) {
        module.dissAgree(id)
    }
}
