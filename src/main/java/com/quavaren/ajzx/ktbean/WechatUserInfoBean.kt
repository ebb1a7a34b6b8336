/*
 * Holds user profile fields, all nullable and null by default.
 */
package com.quavaren.ajzx.ktbean

/**
 * As a data class, equals and copy cover all ten properties, including accessToken.
 */
data class WechatUserInfoBean(
    var city: String? = null,
    var country: String? = null,
    var headimgurl: String? = null,
    var language: String? = null,
    var nickname: String? = null,
    var openid: String? = null,
    var province: String? = null,
    var sex: Int? = null,
    var unionid: String? = null,
    var accessToken:String?=null
)
