/*
 * Holds a nullable plan id and a serial with no default.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class CommitPlanResponse(
    var planId: String?=null,
    var serial: Int
)
