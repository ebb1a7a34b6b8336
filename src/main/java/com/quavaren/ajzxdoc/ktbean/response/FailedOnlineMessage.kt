/*
 * Pairs a consult id with its list of OnlineMessageBean messages.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

import java.util.ArrayList

/**
 * Neither field has a default, so both must be supplied.
 */
data class FailedOnlineMessage(
    var consultId: String,
    var failedMsgs: ArrayList<OnlineMessageBean>

)
