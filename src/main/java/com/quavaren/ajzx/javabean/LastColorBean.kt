/*
 * Holds a nullable code, message and SummaryColorUpBean data, all defaulting to null.
 */
package com.quavaren.ajzx.javabean

class LastColorBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: SummaryColorUpBean? = null
)
