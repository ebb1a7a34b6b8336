/*
 * Models one page of the prescription list as a pageNum plus a list of Content rows; every
 * property is nullable and defaults to null, so both classes get no-argument constructors.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

//我的处方列表
data class MyPrescriptionListResponse(
        var content: ArrayList<Content>? = null,
        var pageNum: Int? = null
) {
    /**
     * One prescription row; auditState, prescriptionState and patientSex are plain Int codes, and
     * createTime stays an unparsed String.
     */
    data class Content(
            var accountHeadImg: String? = null,
            var auditState: Int? = null,
            var createTime: String? = null,
            var diagnosisCode: String? = null,
            var diagnosisName: String? = null,
            var hospitalDeptName: String? = null,
            var patientAge: Int? = null,
            var patientId: String? = null,
            var patientName: String? = null,
            var patientSex: Int? = null,
            var prescriptionId: String? = null,
            var prescriptionImg: String? = null,
            var prescriptionState: Int? = null
    )
}
