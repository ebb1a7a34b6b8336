/*
 * Pairs a nullable string key with a nullable string value.
 */
package com.quavaren.ajzxdoc.ktbean

data class KVBean (
    var key:String?,
    var value:String?
)
