/*
 * Pairs a non-null drug response with an isDelete flag; neither field has a default.
 */
package com.quavaren.ajzxdoc.javabean

import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse

data class SaveDrugEvent(
    var drug: DrugInfoResponse,
    var isDelete: Boolean
)
