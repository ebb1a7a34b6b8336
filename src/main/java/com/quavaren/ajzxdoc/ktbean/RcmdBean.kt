package com.quavaren.ajzxdoc.ktbean

/**
 * A recommended question shown above the chat input.
 */
data class RcmdBean(var content: String? = null)
