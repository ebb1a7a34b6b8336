/*
 * All-nullable envelope holding a code, a msg and a list of HOS_ID and HOS_NAME pairs.
 */
package com.quavaren.ajzxdoc.ktbean

data class HosListBean(
    var code: Int?,
    var `data`: List<Data>?,
    var msg: String?
) {
    data class Data(
        var HOS_ID: String?,
        var HOS_NAME: String?
    )
}
