/*
 * Pairs a nullable on/off flag with a price kept as a string.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class MultiDocSetting(
        var openFlag: Boolean? = null,
        var servicePrice: String? = null
)
