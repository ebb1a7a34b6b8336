/*
 * Response wrapper holding a status code, a message and a nullable list of I131 records, with
 * every record field stored as a nullable string.
 */
package com.quavaren.ajzxdoc.javabean

data class I131ListBean(
    var code: Int?,
    var `data`: List<Data>?,
    var msg: String?
) {
    data class Data(
        var CREATE_TIME: String?,
        var I131_ABSORPTION_RATE: String?,
        var I131_DATE: String?,
        var I131_DOSE: String?,
        var I131_ID: String?
    )
}
