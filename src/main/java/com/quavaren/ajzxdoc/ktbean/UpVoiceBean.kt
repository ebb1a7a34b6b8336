/*
 * Holds a path plus user and message ids, each nullable and reassignable.
 */
package com.quavaren.ajzxdoc.ktbean

data class UpVoiceBean(
    var path: String?,
    var userId: String?,
    var msgId: String?
)
