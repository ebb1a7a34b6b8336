/*
 * Data class pairing code with SummaryGeneUpBean data; msg is typed Any, not String.
 */
package com.quavaren.ajzx.javabean

import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean

data class LastGeneBean(
    var code: Int? = null,
    var data: SummaryGeneUpBean? = null,
    var msg: Any? = null
)//获取最后一次基因数据
