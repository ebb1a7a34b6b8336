package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse

interface PatientSummaryView : BaseView {
    /**
     * The response may be null, so implementers check it.
     */
    fun setData(data: PatientSummaryResponse?)
}
