/*
 * Wraps a code, a message and a SummaryI131UpBean list that defaults to empty rather than null.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

data class SummaryI131ListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryI131UpBean>? = ArrayList()
)
