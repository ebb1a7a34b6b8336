package com.quavaren.ajzx.ktbean.modelEntity

/**
 * CT检查
 */
data class MrCtBean (
    var conclusion: String? = null,//诊断结论
    var createTime: String? = null,
    var examDate: String? = null,
    var id: String? = null,
    var judge: String? = null,//分析
    var patientId: Int? = null,
    var photos: ArrayList<String> ?= null
)
