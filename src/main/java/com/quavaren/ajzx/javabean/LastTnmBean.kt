/*
 * Data class holding code, SummaryTnmUpBean data and message, each defaulting to null.
 */
package com.quavaren.ajzx.javabean

data class LastTnmBean(
    var code: Int? = null,
    var data: SummaryTnmUpBean? = null,
    var msg: String? = null
)
