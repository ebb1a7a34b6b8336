/*
 * Holds a list of patients with a total count; each entry doubles as a multi-type adapter list
 * item.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PatientListBean(
    var content: ArrayList<Content>? = null,
    var total: Int? = null
) {
    data class Content(
        var age: Int? = null,
        var diseaseType: Int? = null,
        var diseaseTypeDesc: String? = null,
        var headImg: String? = null,
        var operationFlag: Boolean? = null,
        var patientId: String? = null,
        var patientName: String? = null,
        var sex: Int? = null,
        var sexDesc: String? = null,
        var search : Int?,
        var archiveId : String? = null
    ) : MultiItemEntity{
        /**
         * View type comes from search, or 0 if null; search has no default, so it must be passed.
         */
        override val itemType: Int get() {
            return search ?: 0
        }
    }
}
