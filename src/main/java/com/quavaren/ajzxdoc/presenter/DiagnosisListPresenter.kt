/*
 * getNum forwards the context and a nullable name to the module and returns its result; setNum
 * passes the tab-count response, which may be null, to the view only when getView() is not null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.DiagnosisListView
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisTabNumResponse
import com.quavaren.ajzxdoc.module.DiagnosisListModule

class DiagnosisListPresenter : BasePresenter<DiagnosisListModule, DiagnosisListView>(), DiagnosisListView {

    override fun createView(): DiagnosisListView ?= this

    fun getNum(c: Context, name: String?) = this.getModule().getNum(c, name)

    override fun setNum(diangosiTabNumResponse: DiagnosisTabNumResponse?) {
        this.getView()?.setNum(diangosiTabNumResponse)
    }

}
