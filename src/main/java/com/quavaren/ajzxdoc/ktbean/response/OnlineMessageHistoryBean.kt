/*
 * Holds one page of online chat message history: paging counters plus a list of message records,
 * each of which may carry attached images.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor and absent values stay null, not zero or empty.
 */
data class OnlineMessageHistoryBean(
    var content: ArrayList<Content>? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var totalPages: Int? = null
) {
    data class Content(
        var cancelFlag: Boolean? = null,
        var content: String? = null,
        var contentType: Int? = null,
        var contentTypeDesc: String? = null,
        var expireTime: Int? = null,
        var images : ArrayList<Image>? = null,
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
        var voiceUrl: String? = null
    ){
        /**
         * One image attached to a message, given by id and URL.
         */
        data class Image(
            var imageId : String?=null,
            var imageUrl : String?=null
        )
    }
}
