/*
 * Carries eight nullable fields without defaults, so every constructor call must pass each one.
 */
package com.quavaren.ajzxdoc.ktbean

data class SendMsgWsBean(
    var roomId: String?,
    var senderid: String?,
    var messageModule: String?,
    var applicationType: String?,
    var messageType: Int?,
    var contentType: Int?,
    var content: String?,
    var time: Int?
)
