/*
 * Holds one page of messages: its page number and a nullable list of Content entries.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class MessageListBean(
        var content: ArrayList<Content>? = null,
        var pageNum: Int? = null
) {
    /**
     * Each field defaults to null, so absent values stay null.
     */
    data class Content(
            var content: String? = null,
            var createTime: String? = null,
            var extras: String? = null,
            var messageId: String? = null,
            var messageType: Int? = null,
            var messageTypeDesc: String? = null,
            var readFlag: Boolean? = null,
            var title: String? = null
    )
}
