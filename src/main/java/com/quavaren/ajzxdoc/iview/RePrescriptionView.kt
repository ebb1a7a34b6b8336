/*
 * Two optional callbacks with empty defaults: one takes the list response and the other the count
 * response, and either may be null.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.ReprescriptionNumResponse

interface RePrescriptionView : BaseView {
    fun setList(list: RePrescriptionListResponse?) {}
    fun setNum(represcriptionNumResponse: ReprescriptionNumResponse?){}
}
