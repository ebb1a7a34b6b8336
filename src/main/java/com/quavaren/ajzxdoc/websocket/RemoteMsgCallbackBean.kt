/*
 * Holds the fields of one remote chat message; every property is a nullable var, so any of them
 * may be absent.
 */
package com.quavaren.ajzxdoc.websocket

data class RemoteMsgCallbackBean(
    var consultContent: String?,//消息内容
    var consultType: Int?,
    var isSend: Boolean?,
    var senderType: Int?,
    var errorMsg: String?,
    var ATT_PATH: String?,
    var remindTime: Int?,
    var leaderDoctor: Int?,
    var showAtt: String?,
    var senderId: String?
)
