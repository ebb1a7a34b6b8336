package com.quavaren.ajzx.javabean

import java.io.Serializable

/**
 * 摘要-手术/术后记录-/随访-分期数据
 */
data class SummaryTnmUpBean(
    var ajccLevel: String? = null,
    var createTime: String? = null,//创建时间
    var id: String? = null,//id
    var m: String? = null,//M分期
    var n: String? = null,//N分期
    var t: String? = null,//T分期
    var planId: String? = null,//主表id
) : Serializable
