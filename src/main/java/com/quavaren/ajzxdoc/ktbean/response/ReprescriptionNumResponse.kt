/*
 * Four nullable counts, each null until set, never zero by default.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class ReprescriptionNumResponse(
    var cancelCount: Int? = null,
    var finishedCount: Int? = null,
    var underwayCount: Int? = null,
    var waitCount: Int? = null
)
