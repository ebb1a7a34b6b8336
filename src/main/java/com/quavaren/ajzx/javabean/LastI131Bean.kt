/*
 * Holds a nullable code, message and SummaryI131UpBean data, all defaulting to null.
 */
package com.quavaren.ajzx.javabean

class LastI131Bean(
    var code: Int? = null,
    var msg: String? = null,
    var data: SummaryI131UpBean? = null
)
