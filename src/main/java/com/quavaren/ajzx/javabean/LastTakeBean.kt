/*
 * Holds a nullable code, message and SummaryTakeUpBean data, all defaulting to null.
 */
package com.quavaren.ajzx.javabean

class LastTakeBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: SummaryTakeUpBean? = null
)
