/*
 * Models a response listing question descriptions paired with their answers.
 */
package com.quavaren.ajzxdoc.ktbean

data class DoubleRIskContentBean(
    var code: Int? = null,
    var data: ArrayList<Data>? = ArrayList(),
    var msg: Any? = null
) {

    data class Data(
        var answer: String? = null,
        var queryDesc: String? = null
    )
}
