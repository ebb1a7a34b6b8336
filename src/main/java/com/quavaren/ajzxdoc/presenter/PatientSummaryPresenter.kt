/*
 * Fetches a patient summary by archive id through PatientSummaryModule; setData hands the possibly
 * null response to the attached view, and nothing happens while none is attached.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.PatientSummaryView
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse
import com.quavaren.ajzxdoc.module.PatientSummaryModule

class PatientSummaryPresenter :BasePresenter<PatientSummaryModule,PatientSummaryView>(),PatientSummaryView {
    override fun setData(data: PatientSummaryResponse?) {
        view?.setData(data)
    }

    fun getData(archiveId:String){
        module.getData(archiveId)
    }

    override fun createView(): PatientSummaryView {
        return this
    }

}
