/*
 * Mutable holder for one chat message: room, sender, text, voice and picture fields, all nullable.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * Only the last three parameters have defaults, so all others must be passed explicitly.
 */
data class OnlineSocketMsgBean(
    var applicationType: String?,
    var code: String?,
    var content: String?,
    var contentType: Int?,
    var isRead: Boolean?,
    var conType: Int?,
    var messageId: String?,
    var messageModule: String?,
    var messageType: Int?,
    var roomId: String?,
    var sex: Int?,
    var time: Int?,
    var headPic: String?,
    var voiceKey: String?,
    var voiceUrl: String?,
    var picUrls: ArrayList<String>?,
    var remindTime: Int? = 0,//聊天提醒的次数
    var errorMsg: String? = "",
    var msgUuid: String? = null
)
