/*
 * Data model for one message: a numeric type, a serial and a nested Body; body defaults to a Body
 * with null contentType, so it is non-null unless set.
 */
package com.quavaren.ajzxdoc.ktbean.websocket

data class SocketBean(
    var msgType:Int?=null,
    var serial:String?=null,
    var body:Body?=Body(null)
) {

    /**
     * Nullable fields carry the message content and sender details; sourceFileUrls starts as an
     * empty list, not null.
     */
    data class Body(
        var contentType:Int?,
        var content:String?=null,
        var sourceFileUrls:ArrayList<String>? =ArrayList(),//多条图片
        var voiceUrl:String?=null,//语音
        var voiceTime:Int?=null,//语音
        var curFreeCount:Int?=null,
        var code:Int?=null,
        var serial:String?=null,
        var targetSerial:String?=null,
        var senderRole:Int?=null,
        var senderHeadUrl:String?=null

    )
}
