/*
 * Submits a diagnosis record, pages through illness types and loads a record result detail,
 * reporting each outcome to the attached DiagnosisRecordView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.DiagnosisRecordView
import com.quavaren.ajzxdoc.ktbean.response.DiangosisRecordResultDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.IllTypeResponse

class DiagnosisRecordModule : BaseModule<DiagnosisRecordView>(){

    fun writeRecord(c: Context, inquiryId: String, icdId: String, chiefComplaint: String, medicalHistory: String) {
        Api.writeRecord(inquiryId,icdId,chiefComplaint,medicalHistory)?.subscribe(object : CustomAction<Any>(c, true){
            override fun httpSuccess(t: Any?) {
                // The response body is ignored; the view is only told that the submission
                // succeeded.
                view?.commitResponse()
            }
        })
    }
    
    /**
     * Both this method and getDetail take their Context from mContext, which must be set before
     * either is called. The requested page is passed back to the view together with the possibly
     * null result.
     */
    fun getList(page: Int, pageSize: Int, name: String? = null){
        Api.IllTypes(page, pageSize, name)?.subscribe(object : CustomAction<IllTypeResponse>(mContext!!, true){
            override fun httpSuccess(t: IllTypeResponse?) {
                view?.setIllTypes(t,page)
            }
        })
    }

    fun getDetail(id: String){
        Api.illResultDetail(id)?.subscribe(object : CustomAction<DiangosisRecordResultDetailResponse>(mContext!!){
            override fun httpSuccess(t: DiangosisRecordResultDetailResponse?) {
                view?.setDetail(t)
            }
        })
    }
}
