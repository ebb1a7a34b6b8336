/*
 * Holds four nullable counts, each null by default until assigned.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class ConsultTabNum(
    var cancelCount: Int? = null,
    var completeCount: Int? = null,
    var inProgressCount: Int? =null,
    var waitReplyCount: Int? = null
)
