package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

//MR其他检查
data class MrOtherBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var id: String? = null,
        var optionName: String? = null,
        var photos: ArrayList<String>? = null) : Serializable
