/*
 * Loads one page of a patient's online history records and forwards the result, which may be null,
 * to PatientOnlineRecordView.setData.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.PatientOnlineRecordView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientHistoryListBean

class PatientOnlineRecordModule : BaseModule<PatientOnlineRecordView>() {
    fun getData(pid: String?, page: Int, rows: Int) {
        // A null pid is sent as an empty string, and page and rows pass through unchanged;
        // mContext must already be set because it is asserted non-null.
        Api.onlinePatientHistory(pid ?: "", page, rows)?.subscribe(object : CustomAction<OnlinePatientHistoryListBean>(mContext!!) {
            override fun httpSuccess(t: OnlinePatientHistoryListBean?) {
                view?.setData(t)
            }
        })

    }
}
