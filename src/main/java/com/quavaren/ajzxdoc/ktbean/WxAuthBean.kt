/*
 * Mutable auth-result holder; every field is nullable and defaults to null, so it can be built
 * empty.
 */
package com.quavaren.ajzxdoc.ktbean

data class WxAuthBean(
    var authResult : Boolean ?= null,
    var code : String ?= null,
    var country : String ?= null,
    var errCode : Int ?= null,
    var lang : String ?= null,
    var state : String ?= null,
    var url : String ?= null
)
