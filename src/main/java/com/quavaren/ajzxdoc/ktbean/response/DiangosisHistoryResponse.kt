/*
 * Holds one page of diagnosis history: a page number and a nullable list of inquiries with
 * question text and time.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class DiangosisHistoryResponse(
    var content:ArrayList<Content>? = null,
    var pageNum:Int? = null
) {
    data class Content(
        var inquiryId:String? = null,
        var question:String? = null,
        var questionTime:String? = null
    )
}
