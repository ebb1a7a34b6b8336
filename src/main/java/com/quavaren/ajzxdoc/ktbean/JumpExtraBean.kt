/*
 * Nests optional jump details under a single nameValuePairs field, all defaulting to null.
 */
package com.quavaren.ajzxdoc.ktbean

data class JumpExtraBean(
    var nameValuePairs: NameValuePairs? = null
){
    data class NameValuePairs(
        var complaints: String? = null,
        var date: String? = null,
        var jumpType: Int? = null,
        var memo: String? = null
    )
}
