/*
 * Models one page of chat history. The outer bean holds paging counters and a list of messages.
 * Each message holds sender, timing, read and cancel flags, voice data and images. Every field
 * defaults to null except the two lists, which start empty.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Nothing here checks the paging fields against the list size.
 */
data class FollowChatHistoryBean(
    var content: ArrayList<Content>? = arrayListOf(),
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var totalPages: Int? = null
) {
    /**
     * Nothing keeps sendTime and sendDateTime in agreement.
     */
    data class Content(
        var cancelFlag: Boolean? = null,
        var content: String? = null,
        var contentType: Int? = null,
        var contentTypeDesc: String? = null,
        var expireTime: Int? = null,
        var images: ArrayList<Image>? = arrayListOf(),
        var messageId: String? = null,
        var messageSerial: String? = null,
        var readFlag: Boolean? = null,
        var roomId: String? = null,
        var sendDateTime: String? = null,
        var sendTime: Long? = null,
        var senderHeadUrl: String? = null,
        var senderId: String? = null,
        var senderName: String? = null,
        var senderRole: Int? = null,
        var voiceTime: Int? = null,
        var voiceUrl: String? = null,
        var isSelf:Int? = null,
    ) {
        data class Image(
            var imageId: String? = null,
            var imageUrl: String? = null
        )
    }
}
