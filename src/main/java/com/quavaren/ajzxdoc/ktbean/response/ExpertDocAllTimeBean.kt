/*
 * Wraps one nullable date string, null by default.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class ExpertDocAllTimeBean(
    var date: String? = null
)
