/*
 * Holds a response with an integer code, a message of any type and a list of records about taking
 * levothyroxine sodium tablets.
 */
package com.quavaren.ajzxdoc.ktbean

data class IllFileTakeListBean(
    var code: Int? = null,
    var data: ArrayList<Data>? = null,
    var msg: Any? = null
) {
    /**
     * One record in the list; each field may be null.
     */
    data class Data(

        var createTime: String? = null,
        var levothyroxineSodiumTabletsName: String? = null,
        var sameDose: Boolean? = null,
        var takeDate: String? = null,
        var takeId: String? = null,
        var takeLevothyroxineSodiumTablets: Boolean? = null
    )
}
