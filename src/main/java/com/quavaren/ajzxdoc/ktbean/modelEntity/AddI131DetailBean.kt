/*
 * Models a response envelope of status code, message and a nested Data record of I131 entry
 * fields, whose option lists hold items pairing an isChecked integer with a value.
 */
package com.quavaren.ajzxdoc.ktbean.modelEntity

data class AddI131DetailBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    /**
     * The first nine parameters have no defaults and must be passed; the exam flag, exam number
     * and photo list fall back to false, null and an empty list.
     */
    data class Data(
        var ADVERSEEVENTLIST: ArrayList<ADVERSEEVENTLISTBean>?,
        var I131_ABSORPTION_RATE: String?,
        var I131_ADVERSE_EVENT: String?,
        var I131_ADVERSE_OTHER: String?,
        var I131_DATE: String?,
        var I131_DOSE: String?,
        var I131_ID: String?,
        var I131_PURPOSE: String?,
        var PURPOSELIST : ArrayList<ADVERSEEVENTLISTBean>?,
        var i131_exam_flag: Boolean?=false,
        var i131_exam_num: String?=null,
        var photo: ArrayList<String>? = ArrayList(),
    ) {
        data class ADVERSEEVENTLISTBean(
            var isChecked: Int?,
            var value: String?
        )

        data class PURPOSELISTBean(
            var isChecked: Int?,
            var value: String?
        )
    }
}
