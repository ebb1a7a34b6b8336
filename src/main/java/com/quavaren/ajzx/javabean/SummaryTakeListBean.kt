/*
 * Wraps a code, a message and a SummaryTakeUpBean list that is empty by default.
 */
package com.quavaren.ajzx.javabean

data class SummaryTakeListBean (
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryTakeUpBean>? = arrayListOf()
)
