/*
 * All-nullable, mutable envelope holding a code, a msg and an ArrayList of CON_TYPE and CON_VALUE
 * entries with creation times.
 */
package com.quavaren.ajzxdoc.ktbean

data class HisleftBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: String?
) {
    data class Data(
        var CON_TYPE: Int?,
        var CON_VALUE: String?,
        var CREATE_TIME: String?
    )
}
