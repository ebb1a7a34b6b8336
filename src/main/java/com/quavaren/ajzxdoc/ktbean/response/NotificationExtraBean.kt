/*
 * Holds optional notification fields; every property is nullable and defaults to null, so any
 * omitted field stays null.
 */
package com.quavaren.ajzxdoc.ktbean.response

/**
 * Only consultId and orderId are fixed at construction; all other fields can be reassigned.
 */
data class NotificationExtraBean(
    var messageType: Int? = null,
    val consultId: String? = null,
    val orderId: String? = null,
    var orderType: Int? = null,
    var medicineName: String? = null,
    var takeTime: String? = null,
    var complaints: String? = null,
    var memo: String? = null,
    var date: String? = null,
    var followupId: String? = null,
    var noduleRiskManageId: String? = null,
    var inquiryId: String? = null,
    var type: String? = null
)
