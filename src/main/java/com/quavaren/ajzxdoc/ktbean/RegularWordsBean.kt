/*
 * Response with code, message and a list of chatText/templateId entries; the list starts empty,
 * not null.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * 常用语
 */
data class RegularWordsBean(
    var code: Int? = null,
    var `data`: ArrayList<Data>? = ArrayList(),
    var message: String? = null
) {
    data class Data(
        var chatText: String? = null,
        var templateId: String? = null
    ) {

    }
}
