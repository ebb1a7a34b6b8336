/*
 * Wraps a code, a message and a list of SummarySurgeryUpBean entries.
 */
package com.quavaren.ajzx.javabean

import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean

data class SummarySgListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummarySurgeryUpBean>? = arrayListOf()
)
