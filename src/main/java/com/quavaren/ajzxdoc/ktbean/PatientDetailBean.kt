/*
 * Models a response with a status code, a message and a list of records, where each record also
 * works as a multi-type list item by exposing a view type.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PatientDetailBean(
    var code: Int?,
    var `data`: List<Data>?,
    var msg: String?
) {
    data class Data(
        var CONDI: String?,
        var CREATE_TIME: String?,
        var CT_EXAM_DATE: String?,
        var CU_EXAM_DATE: String?,
        var DOCTOR_ID: Int?,
        var ID: String?,
        var JG_EXAM_DATE: String?,
        var MEMO: String?,
        var MRI_EXAM_DATE: String?,
        var OTHER_EXAM_DATE: String?,
        var PATIENTID: Int?,
        var PLAN_DAY: String?,
        var PUNCTURE_EXAM_DATE: String?,
        var STATUS: Int?,
        var TIMES: String?,
        var TYPE: Int?
    ):MultiItemEntity{
        /**
         * The getter reads TYPE on each access, so changing TYPE later changes the view type; TYPE
         * = 2 gives 2, and a null TYPE gives -1.
         */
        override val itemType: Int get() {
            return TYPE ?: -1
        }
    }
}
