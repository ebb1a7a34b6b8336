/*
 * Holds a code, a message and Data with three nullable settings: two integers and a fee kept as a
 * string.
 */
package com.quavaren.ajzxdoc.ktbean

data class RemoteSettingBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    data class Data(
        var IS_OPEN_REMOTE_FOLLOWUP: Int?,
        var REMOTE_FOLLOWUP_DAY_NUM: Int?,
        var REMOTE_FOLLOWUP_FEE: String?
    )
}
