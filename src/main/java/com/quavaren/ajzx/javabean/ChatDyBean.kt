/*
 * Holds two mutable nullable strings; both properties default to null.
 */
package com.quavaren.ajzx.javabean

data class ChatDyBean(
        var idEncrypt: String? = null,
        var abnormalCount: String? = null
)
