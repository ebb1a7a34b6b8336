/*
 * Mutable request for sending a leave message, with every field optional.
 */
package com.quavaren.ajzxdoc.ktbean.request

/**
 * type alone defaults to 1 rather than null.
 */
data class SendLeaveRequest(
    var consultId: String? = null,
    var leaveMessageType: String? = null,

    var message: String? = null,

    var parentId: Int? = null,

    var userId: Int? = null,

    var type: Int? = 1,
    var inquiryId: String? = null,
    var userType: String? = null
)
