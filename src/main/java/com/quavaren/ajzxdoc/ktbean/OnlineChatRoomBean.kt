/*
 * Nested mutable data classes hold a response with a numeric code, an untyped msg and a Data
 * payload describing a chat room, its asker, a comment, socket login fields and consult
 * parameters.
 */
package com.quavaren.ajzxdoc.ktbean

data class OnlineChatRoomBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Every field is nullable except doctorImg, so constructing Data needs a non-null doctorImg
     * string while any other field may be null.
     */
    data class Data(
        var CON_TYPE: Int?,
        var REMAINTIME: Int?,
        var STATUS: Int?,
        var askerInfo: AskerInfo?,
        var comment: Comment?,
        var isComment: Int?,
        var wsUrl:String?,
        var wsLoginInfo: WsBean?,
        var PATIENTID: String?,
        var isReplyButton: Int?,
        var isVoice: Int?,
        var userId: String?,
        var isWebSocket: Int?,
        var params: Params?,
        var refuse: String?,
        var doctorImg: String,
    ) {
        /**
         * Room and sender fields held apart from the wsUrl string in Data.
         */
        data class WsBean(
            var roomId: String?,
            var senderid: String?,
            var messageModule: String?,
            var applicationType: String?,
            var messageType: Int?,
        )
        data class AskerInfo(
            var AGE: Int?,
            var DISEASE_TYPE: String?,
            var DZSQZZZM: String?,
            var DZSZZXSZZQ: String?,
            var REAL_NAME: String?,
            var SEX: Int?,
            var imgs: String?
        )

        data class Comment(
            var COMMENT_CONTENT: String?,
            var LABEL: String?,
            var MAIN_SATISFACTION: Int?
        )

        data class Params(
            var consultId: String?,
            var doctorid: String?
        )
    }
}
