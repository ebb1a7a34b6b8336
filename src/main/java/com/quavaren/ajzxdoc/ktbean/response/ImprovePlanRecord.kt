package com.quavaren.ajzxdoc.ktbean.response

/**
 * 查看复查记录实体类
 *
 */
data class ImprovePlanRecord(
    var planId: String? = null,
    var planSerial: String? = null, // 计划代号
    var planStatus: Int? = null, // 状态
    var desc: String? = null
)
