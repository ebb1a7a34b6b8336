package com.quavaren.ajzxdoc.ktbean

/**
 * A message pinned at the top of the chat.
 */
data class PublicMessageBean(var content: String? = null)
