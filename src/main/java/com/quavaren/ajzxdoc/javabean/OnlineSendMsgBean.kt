/*
 * Holds one message's room, sender, type codes, content and time; consultType defaults to 0 and
 * msgUuid to null.
 */
package com.quavaren.ajzxdoc.javabean

data class OnlineSendMsgBean(
    var roomId: String?,
    var senderid: String?,
    var messageModule: String?,
    var applicationType: String?,
    var messageType: Int?,
    var contentType: Int?,
    var content: String?,
    var time: Int?,
    var consultType: Int? = 0,
    var msgUuid: String? = null,
)
