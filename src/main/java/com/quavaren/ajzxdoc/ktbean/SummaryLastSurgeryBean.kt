/*
 * Wraps one surgery record in a response envelope whose fields may all be null.
 */
package com.quavaren.ajzxdoc.ktbean

data class SummaryLastSurgeryBean(
        var code: Int? = null,
        var data: SummarySurgeryUpBean? = null,
        var msg: Any? = null
)
