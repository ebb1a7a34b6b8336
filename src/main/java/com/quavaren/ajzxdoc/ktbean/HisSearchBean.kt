/*
 * All-nullable response envelope holding a code, a msg and a list of SEARCH_CONTENT entries.
 */
package com.quavaren.ajzxdoc.ktbean

data class HisSearchBean(
    var code: Int?,
    var data: List<Data>?,
    var msg: String?
) {
    data class Data(
        var SEARCH_CONTENT: String?
    )
}
