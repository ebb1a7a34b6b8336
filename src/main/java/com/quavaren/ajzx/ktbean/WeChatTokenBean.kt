/*
 * Holds token response fields, all nullable and defaulting to null, so none are required.
 */
package com.quavaren.ajzx.ktbean

data class WeChatTokenBean(
    var access_token: String? = null,
    var expires_in: Int? = null,
    var openid: String? = null,
    var refresh_token: String? = null,
    var scope: String? = null,
    var unionid: String? = null
)
