package com.quavaren.ajzxdoc.ktbean

/**
 * The doctor's number shown on the chat input bar.
 */
data class MinNUmBean(var number: String? = null)
