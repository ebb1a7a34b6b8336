/*
 * Same envelope as the single-record response, but carrying a list of surgery records.
 */
package com.quavaren.ajzxdoc.ktbean

data class SummarySurgeryListBean(
        var code: Int? = null,
        var data: ArrayList<SummarySurgeryUpBean>? = null,
        var msg: Any? = null
)
