/*
 * Models a response with an optional code, message and nested data.
 */
package com.quavaren.ajzxdoc.ktbean

data class CommitConfrimResponse(
    var code: Int?=null,
    var msg: String?=null,
    var data: Data?=null
) {
    /**
     * Only serial is required when constructing Data.
     */
    data class Data(
        var planIdEncrypt:String?=null,
        var serial:Int,
    )
}
