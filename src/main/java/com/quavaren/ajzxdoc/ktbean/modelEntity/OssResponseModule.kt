package com.quavaren.ajzxdoc.ktbean.modelEntity

/**
 *@filename:OssResponseModule
*/
data class OssResponseModule (
    var index: Int,
    var url: String? = null
)
