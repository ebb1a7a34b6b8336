/*
 * Wraps a nullable list of FailedOnlineMessage entries, null by default.
 */
package com.quavaren.ajzxdoc.ktbean

data class FailedMsgObject(
    var faileds: ArrayList<FailedOnlineMessage>? = null
)
