/*
 * Carries one socket chat message; all of its fields are nullable vars.
 */
package com.quavaren.ajzxdoc.websocket

data class SocketMsgBean(
    var isRead: Int?,
    var msg: String?,//消息内容
    var name: String?,
    var status: Int?,
    var success: Boolean?,
    var headImg:String?
)
