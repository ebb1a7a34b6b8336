/*
 * Models a response with a numeric code, an untyped msg and an optional mutable list of nested
 * Data records.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class OnlineHisBean(var code: Int?,
                         var data: ArrayList<Data>?,
                         var msg: Any?) {
    /**
     * Each Data record is a flat set of nullable fields, so readers must handle any of them being
     * absent.
     */
    data class Data(var CONTENT: String?,
                    var CON_TYPE: Int?,
                    var HEAD_PIC: String?,
                    var ID: String?,
                    var IS_FIRST: Int?,
                    var IS_READ: Int?,
                    var CONTENT_TYPE: Int?,
                    var PIC_URL: String?,
                    var SUBMIT_ID: Int?,
                    var SUBMIT_TIME: String?,
                    var VOICE_TIME: Int?,
                    var isSelf:Int?)
}
