/*
 * Pairs an answer with its query description; both are nullable and default to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class DoubleRiskContent(
    var answer:String? = null,
    var queryDesc:String? = null
)
