/*
 * Extends BaseView with three members, each with an empty default body, so implementers override
 * only the ones they use.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.DiangosisRecordResultDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.IllTypeResponse

interface DiagnosisRecordView: BaseView {
    fun setIllTypes(illtyps: IllTypeResponse?, page:Int){}
    fun setDetail(data: DiangosisRecordResultDetailResponse?){}
    fun commitResponse(){}
}
