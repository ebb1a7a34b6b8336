/*
 * State is a required non-null Int, while mobile defaults to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class UnRegsiState(
    val state: Int,//当前注册状态
    var mobile: String? = null//手机号
)
