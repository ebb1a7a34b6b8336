package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientHistoryListBean

interface PatientOnlineRecordView : BaseView {
    /**
     * Receives the whole bean (null when nothing came back) rather than a list of items.
     */
    fun setData(data: OnlinePatientHistoryListBean?)
}
