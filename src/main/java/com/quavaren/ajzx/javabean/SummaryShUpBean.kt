/*
 * Holds an exam date, an id, photo strings and result rows, each made of a code, a unit and a
 * value.
 */
package com.quavaren.ajzx.javabean

/**
 * photo starts null, whereas resultDisplayVos starts as an empty list.
 */
data class SummaryShUpBean (
    var examDate: String? = null,
    var examId: String? = null,
    var photo: ArrayList<String>? = null,
    var resultDisplayVos: ArrayList<ResultDisplayVo>? = arrayListOf()
){
    data class ResultDisplayVo(
        var code: String? = null,
        var unit: String? = null,
        var value: String? = null
    )
}
