/*
 * Pairs a cmid string with the list of OnlineMessageBean entries that failed.
 */
package com.quavaren.ajzxdoc.ktbean

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

data class FailedOnlineMessage(var cmid: String, var failedMsgs: ArrayList<OnlineMessageBean>)
