/*
 * Requests lab detail entries through LabDetailModule and forwards the resulting TypeValue list to
 * the view; the presenter implements LabDetailView itself.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.LabDetailView
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.module.LabDetailModule

import java.util.ArrayList

class LabDeteailPresenter : BasePresenter<LabDetailModule, LabDetailView>(), LabDetailView {

    override fun setLabDetail(datas: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>) {
        view?.setLabDetail(datas)
    }

    override fun createView(): LabDetailView = this

    /**
     * Because this is an expression body, it returns whatever module.getDetal returns, with all
     * four arguments passed through unchanged.
     */
    fun getDetal(c:Context,labType:Int,id:String,type:Int) = module.getDetal(c,labType,id,type)


}
