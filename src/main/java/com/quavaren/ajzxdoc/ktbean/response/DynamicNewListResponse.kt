/*
 * Holds a page number and a list of entries, each with evaluation results counts and a selected
 * flag.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * 动态 最新入选列表
 */
data class DynamicNewListResponse(
    var content: ArrayList<Content>? = null,
    var pageNum: Int? = null
) {

    /**
     * Only selected defaults to false; every other field defaults to null.
     */
    data class Content(
        var abnormalEvaluationId: String? = null,
        var abnormalName: String? = null,
        var assessTime: String? = null,
        var resultsExceptionalNum: Int? = null,
        var resultsNormalNum: Int? = null,
        var selected: Boolean? = false
    )
}
