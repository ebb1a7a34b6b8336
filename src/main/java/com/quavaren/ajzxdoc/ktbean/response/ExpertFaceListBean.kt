/*
 * Holds a page number and a list of patient entries with diagnosis date, disease type, state and
 * image.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class ExpertFaceListBean(
    var content: ArrayList<Content>? = null,
    var pageNum: Int? = null
) {

    /**
     * Age is kept as a string, and every field defaults to null.
     */
    data class Content(
        var diagnoseDate: String? = null,
        var diseaseTypeDesc: String? = null,
        var operationFlag: String? = null,
        var patientImg: String? = null,
        var patientName: String? = null,
        var patientSexDesc: String? = null,
        var stateDesc: String? = null,
        var patientAge: String? = null
    )
}
