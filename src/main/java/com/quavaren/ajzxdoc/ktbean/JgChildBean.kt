package com.quavaren.ajzxdoc.ktbean

import java.io.Serializable

// 检验检查子项

class JgChildBean(
    var name: String,
    var contentS: String?,
    var type: Int? = null,
    var subName: String? = null,
    var code: String? = null,
    var jgType: Int? = null,

    var isMust: Boolean? = false,
    var units: ArrayList<String>? = arrayListOf()
) : Serializable
