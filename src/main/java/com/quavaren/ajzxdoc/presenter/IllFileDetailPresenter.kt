/*
 * getDetail passes the context, id and an Int type to the module unchanged; setData hands the
 * resulting SurgeryDetailBean to the view, and nothing happens while getView() returns null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.IllFileDetailView
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.module.IllFileDetailModule

class IllFileDetailPresenter : BasePresenter<IllFileDetailModule,IllFileDetailView>(),
    IllFileDetailView {

    override fun createView(): IllFileDetailView ?= this

    fun getDetail(c: Context, id: String, type: Int) = getModule().getDetail(c, id, type)

    override fun setData(surgeryDetailBean: SurgeryDetailBean) {
        getView()?.setData(surgeryDetailBean)
    }

}
