/*
 * Response model for one page of prescriptions: a page number plus a nullable list of entries.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class PrescriptionListResponse (
    var content: ArrayList<Content>? = null,
    var pageNum: Int? = null
) {

    /**
     * Every entry field is a nullable string that defaults to null.
     */
    data class Content (
        var diagnosisCode: String? = null,
        var diagnosisId: String? = null,
        var diagnosisName: String? = null,
        var drugName: String? = null,
        var prescriptionId: String? = null
    )
}
