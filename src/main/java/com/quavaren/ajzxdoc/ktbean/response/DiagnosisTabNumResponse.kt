/*
 * Holds per-status inquiry counts; each is a nullable Int that defaults to null, not zero.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class DiagnosisTabNumResponse(
    /** 已取消问诊单数量*/
    var cancelCount: Int? = null,
    /** 已结束问诊单数量*/
    var completeCount: Int? = null,
    /** 进行中问诊单数量*/
    var inProgressCount: Int? = null,
    /** 待接受问诊单数量*/
    var waitAcceptCount: Int? = null,
    var waitingCount: Int? = null
)
