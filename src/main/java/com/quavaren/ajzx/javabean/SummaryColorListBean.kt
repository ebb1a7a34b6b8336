/*
 * Wraps SummaryColorUpBean items; data starts as an empty list, though it stays nullable.
 */
package com.quavaren.ajzx.javabean

data class SummaryColorListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryColorUpBean>? = arrayListOf()
)
