/*
 * Holds one page of list results: a page number plus nested Content entries, each a patient record
 * with its state code and state text.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class AiListResponse(
        var pageNum: Int? = null,
        var content: ArrayList<Content>? = null)
{
    /**
     * Every property is nullable and defaults to null, so an entry can be built with no arguments.
     */
    data class Content(
            var patientAge: String? = null,
            var createTime: String? = null,
            var noduleRiskManageId: String? = null,
            var patientName: String? = null,
            var patientSex: Int? = null,
            var state: Int? = null,
            var patientHeadImg: String? = null,
            var stateDesc: String? = null)
}
