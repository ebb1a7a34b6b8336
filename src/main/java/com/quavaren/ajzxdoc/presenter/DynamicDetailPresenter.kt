/*
 * getDetail forwards a nullable warning id to the module; setDetail relays the DynamicDetailBean
 * to the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.DynamicDetailView
import com.quavaren.ajzxdoc.ktbean.response.DynamicDetailBean
import com.quavaren.ajzxdoc.module.DynamicDetailModule

class DynamicDetailPresenter: BasePresenter<DynamicDetailModule,DynamicDetailView>(),DynamicDetailView {
    fun getDetail(c: Context, dynamicRiskWarningId: String?) = getModule().getDetail(c, dynamicRiskWarningId)

    override fun setDetail(dynamicDetailBean: DynamicDetailBean) {
        getView()?.setDetail(dynamicDetailBean)
    }


    /**
     * module is set before getModule() runs, so the new instance is the one that gets this
     * presenter as its view.
     */
    override fun createModule() {
        module= DynamicDetailModule()
        getModule().view = this
    }

    override fun createView(): DynamicDetailView? = this

}
