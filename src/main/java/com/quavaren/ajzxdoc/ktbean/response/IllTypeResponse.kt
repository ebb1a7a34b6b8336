/*
 * Holds a pageNum and a list of Content entries; every field, including isSelect, defaults to null
 * rather than empty.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class IllTypeResponse(
    var content: ArrayList<Content>? = null,
    var pageNum: Int? = null
) {
    data class Content(
        var code: String? = null,
        var icdId: String? = null,
        var name: String? = null,
        var isSelect: Boolean? = null
    )
}
