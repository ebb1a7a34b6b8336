package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

//MRMRI检查
data class MrMriBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var id: String? = null,
        var judge: String? = null,
        var photos: ArrayList<String>? = null,
        var verdict: String? = null,
        var conclusion: String? = null) : Serializable
