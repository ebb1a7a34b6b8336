/*
 * Pairs a price with a selection flag that starts false when omitted.
 */
package com.quavaren.ajzxdoc.ktbean

data class OnlineSettingsPriceBean (
    var price:Int?,
    var isSelect:Boolean? = false
)
