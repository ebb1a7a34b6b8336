/*
 * Groups per-consultation failure records into one nullable list.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class FailedMsgObject(
    var faileds: ArrayList<FailedOnlineMessage>? = null

)
