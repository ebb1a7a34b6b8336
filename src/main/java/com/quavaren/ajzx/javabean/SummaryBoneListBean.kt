/*
 * Wraps SummaryUpBoneBean items; data starts as an empty list, though it stays nullable.
 */
package com.quavaren.ajzx.javabean

data class SummaryBoneListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryUpBoneBean>? = arrayListOf()
)
