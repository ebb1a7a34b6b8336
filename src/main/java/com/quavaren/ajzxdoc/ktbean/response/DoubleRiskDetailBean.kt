package com.quavaren.ajzxdoc.ktbean.response

/** A double-risk assessment: when it was made and its risk levels (1 low, 2 medium, 3 high). */
data class DoubleRiskDetailBean(
    var createTime: String? = null,
    var riskOfRecurrence: Int? = null,
    var riskOfSideEffect: Int? = null
)
