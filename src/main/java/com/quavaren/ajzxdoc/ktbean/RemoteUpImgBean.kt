/*
 * Message, string list and code, all nullable and defaulting to null.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class RemoteUpImgBean(
    var msg: String? = null,
    var data: ArrayList<String>? = null,
    var code: Int? = null
)
