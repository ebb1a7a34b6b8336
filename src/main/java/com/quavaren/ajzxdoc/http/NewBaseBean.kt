/*
 * Holds the reply envelope whose code NewJsonConvert checks before parsing.
 */
package com.quavaren.ajzxdoc.http

data class NewBaseBean(
        var message: String?,
        var msg: String? = null,
        var data: Any?,
        var code: String?
)
