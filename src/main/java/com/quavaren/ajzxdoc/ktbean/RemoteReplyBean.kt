/*
 * Pairs a nullable name with a mutable, non-null checked flag.
 */
package com.quavaren.ajzxdoc.ktbean

data class RemoteReplyBean(
    var name: String?,
    var isChecked: Boolean
)
