/*
 * Carries a status code, an optional list of strings and an untyped message.
 */
package com.quavaren.ajzxdoc.ktbean

data class UpOnlineImageBean(
    var code: Int?,
    var data: List<String>?,
    var msg: Any?
)
