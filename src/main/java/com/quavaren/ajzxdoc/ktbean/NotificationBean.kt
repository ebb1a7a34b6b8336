/*
 * Nested data classes model a notification response whose Data holds a total and a nullable list
 * of possibly null Row entries.
 */
package com.quavaren.ajzxdoc.ktbean

data class NotificationBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    data class Data(
        var rows: List<Row?>?,
        var total: Int?
    ) {
        data class Row(
            var CREATE_TIME: String?,
            var ID: String?,
            var IS_READ: Int?,
            var MESSAGE_CONTENT: String?,
            var MESSAGE_TITLE: String?
        )
    }
}
