package com.quavaren.ajzxdoc.ktbean.modelEntity

// 建议拒绝实体类
data class SuggRefuseModel(var refuseReason: String? = null)
