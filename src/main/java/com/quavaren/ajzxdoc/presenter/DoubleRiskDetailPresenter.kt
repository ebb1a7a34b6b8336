/*
 * getDrResult passes the context and warning id to the module and returns whatever it returns;
 * setResult forwards the non-null DoubleRiskDetailBean to the view and does nothing while
 * getView() is null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.DoubleRiskDetailView
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskDetailBean
import com.quavaren.ajzxdoc.module.DoubleRiskDetailModule

class DoubleRiskDetailPresenter : BasePresenter<DoubleRiskDetailModule,DoubleRiskDetailView>(),DoubleRiskDetailView{

    fun getDrResult(c: Context, dynamicRiskWarningId: String) = this.getModule().getDrResult(c,dynamicRiskWarningId)

    override fun setResult(data: DoubleRiskDetailBean) {
        this.getView()?.setResult(data)
    }

    override fun createView(): DoubleRiskDetailView? = this

}
