/*
 * Read-only holder whose properties all default to null, allowing a no-argument constructor.
 */
package com.quavaren.ajzxdoc.ktbean

data class VersionResponse(
    val code: Int? = null,
    val data: Data? = null,
    val message: String? = null
)
