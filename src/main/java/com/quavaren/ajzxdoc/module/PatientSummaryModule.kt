/*
 * Fetches the summary for one archive id through Api.getPatientSummary and passes the result,
 * which may be null, to PatientSummaryView.setData.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.PatientSummaryView
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse

class PatientSummaryModule : BaseModule<PatientSummaryView>() {
    fun getData(archiveId: String) {
        // mContext must be non-null before this is called.
        Api.getPatientSummary(archiveId)?.subscribe(object : CustomAction<PatientSummaryResponse>(mContext!!) {
            override fun httpSuccess(t: PatientSummaryResponse?) {
                view?.setData(t)
            }
        })
    }
}
