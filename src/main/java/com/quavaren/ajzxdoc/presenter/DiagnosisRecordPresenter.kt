/*
 * Connects a diagnosis-record screen to its module: writeRecord, getList and getDetail pass their
 * arguments through unchanged and return the module's result, while setIllTypes, setDetail and
 * commitResponse relay results to the view and are skipped when getView() is null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.DiagnosisRecordView
import com.quavaren.ajzxdoc.ktbean.response.DiangosisRecordResultDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.IllTypeResponse
import com.quavaren.ajzxdoc.module.DiagnosisRecordModule

class DiagnosisRecordPresenter : BasePresenter<DiagnosisRecordModule, DiagnosisRecordView>(),
    DiagnosisRecordView {

    override fun createView(): DiagnosisRecordView ?= this

    fun writeRecord(c: Context, inquiryId: String, icdId: String, chiefComplaint: String, medicalHistory: String) = this.getModule().writeRecord(c, inquiryId, icdId, chiefComplaint, medicalHistory)

    /**
     * name defaults to null, so a call with only page and pageSize still reaches the module, with
     * a null name.
     */
    fun getList(page: Int, pageSize: Int, name: String? = null) = this.getModule().getList(page, pageSize, name)

    override fun setIllTypes(illtyps: IllTypeResponse?, page: Int) {
        this.getView()?.setIllTypes(illtyps, page)
    }

    fun getDetail(id: String) = this.getModule().getDetail(id)

    override fun setDetail(data: DiangosisRecordResultDetailResponse?) {
        this.getView()?.setDetail(data)
    }

    override fun commitResponse() {
        this.getView()?.commitResponse()
    }

}
