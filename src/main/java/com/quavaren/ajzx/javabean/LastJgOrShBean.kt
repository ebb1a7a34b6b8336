/*
 * Data class holding code, message and SummaryJgUpBean data, each defaulting to null.
 */
package com.quavaren.ajzx.javabean

import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean

data class LastJgOrShBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: SummaryJgUpBean? = null
)
