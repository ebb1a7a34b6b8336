/*
 * Two nullable strings, both defaulting to null, so ChatDyBean() needs no arguments.
 */
package com.quavaren.ajzxdoc.ktbean

data class ChatDyBean(
    var idEncrypt:String?=null,
    var abnormalCount:String?=null
)
