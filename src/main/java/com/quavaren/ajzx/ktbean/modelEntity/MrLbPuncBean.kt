package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

//MR腰椎穿刺信息
data class MrLbPuncBean(
        var createTime: String? = null,
        var height: String? = null,
        var id: String? = null,
        var judge: String? = null,
        var length: String? = null,
        var location: String? = null,
        var punctureDate: String? = null,
        var width: String? = null) : Serializable
