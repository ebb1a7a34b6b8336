/*
 * Holds one socket message record whose fields are all nullable; the constructor requires every
 * field up to time, while headPic, messageId and msgUuid default to null.
 */
package com.quavaren.ajzxdoc.javabean

data class RemoteSocketBean(
    var applicationType: String?,
    var code: String?,
    var content: String?,
    var contentType: Int?,
    var decodeRoomId: Int?,
    var decodeUserId: Int?,
    var errorMsg: String?,
    var isSend: Boolean?,
    var leaderDoctor: Int?,
    var messageModule: String?,
    var messageType: Int?,
    var remindTime: Int?,
    var roomId: String?,
    var time: Int?,


    var headPic: String? = null,
    var messageId: String? = null,
    var msgUuid: String? = null,
)
