/*
 * Wraps a code, a message and a required, non-null list of SummaryGeneUpBean entries.
 */
package com.quavaren.ajzx.javabean

import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import java.util.ArrayList

data class SummaryGeneListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryGeneUpBean>
)
