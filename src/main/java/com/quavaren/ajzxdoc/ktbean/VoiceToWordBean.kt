/*
 * Pairs a nullable code and msg with a non-nullable nested Data record of text and voice fields.
 */
package com.quavaren.ajzxdoc.ktbean

data class VoiceToWordBean(
    var code: Int?,
    var msg: String?,
    var `data`: Data
) {
    data class Data(
        var successFlag: Boolean?,
        var textContent: String?,
        var voiceTextId: Int?,
        var voiceUrl: String?
    )
}
