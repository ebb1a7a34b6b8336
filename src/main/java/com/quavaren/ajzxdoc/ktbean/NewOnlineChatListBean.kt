/*
 * Nested data classes model a chat-list response: msg and code wrap Data, which holds a total and
 * a list of ListBean messages with sender, content, voice and picture fields.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class NewOnlineChatListBean(var msg: String?, var code: Int?, var data: Data) {
    data class Data(var total: Int?, var list: ArrayList<ListBean>) {
        /**
         * voiceUrl and picUrls are non-nullable; sendTime and msgUuid default to null, so
         * constructors may omit them.
         */
        data class ListBean (
                var msgId: String?,
                var conType: Int?,
                var myselfFlag: Boolean?,
                var voiceTime: Int?,
                var contentType: Int?,
                var content: String?,
                var submitId: Int?,
                var submitTime: String?,
                var name: String?,
                var headPic: String?,
                var sex: Int?,
                var isRead: Int?,
                var voiceUrl: String,
                var voiceKey: String?,
                var picUrls: ArrayList<String>,
                var sendTime : String? = null,
                var msgUuid : String? = null
        )
    }
}
