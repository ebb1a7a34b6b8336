/*
 * Wraps a message, a code and a required, non-null Data of three nullable fields.
 */
package com.quavaren.ajzxdoc.javabean

data class TeachOnlineInfoBean(
    var msg: String?,
    var code: Int?,
    var data: Data
) {
    data class Data(var isOver: Int?, var headPic: String?, var enterTime: String?)
}
