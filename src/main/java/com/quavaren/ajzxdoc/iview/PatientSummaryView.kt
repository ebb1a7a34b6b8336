package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse

interface PatientSummaryView : BaseView {
    /**
     * The response is non-null, so implementers need no null check.
     */
    fun setData(data: PatientSummaryResponse)
}
