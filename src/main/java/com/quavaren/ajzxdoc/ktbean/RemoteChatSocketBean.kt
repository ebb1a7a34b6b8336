/*
 * Mutable data holder for one socket chat message, with companion constants SEND_TEXT and
 * SEND_IMG.
 */
package com.quavaren.ajzxdoc.ktbean

data class RemoteChatSocketBean(
    var consultContent: String?,
    var senderType: Int,
    var senderId: String?,
    var consultType: Int,
    var voiceSecond: Int?
) {
    companion object{
        val SEND_TEXT = 2
        val SEND_IMG = 3
    }
}
