/*
 * Wraps a code, a message and a list of SummaryJgUpBean entries.
 */
package com.quavaren.ajzx.javabean

import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean

data class SummaryJgListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryJgUpBean>? = arrayListOf()
)
