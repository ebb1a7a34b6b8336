/*
 * Holds body measurements as nullable strings, null by default when unset.
 */
package com.quavaren.ajzx.ktbean.responseEntity

data class MrBasicBodyBean(
    var bim:String?=null,
    var height:String?=null,
    var weight:String?=null
)
