package com.quavaren.ajzxdoc.ktbean.request

/**
 * Request with no defaults, so every field must be passed, even as null.
 */
data class BindPhoneRequest(
        var doctorId: String?,
        var mobile: String?,
        var code: String?
)
