/*
 * Wraps one I131 record in a code, data, msg envelope with every field nullable; the nested Data
 * holds the record itself.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * description 碘131详情
 *
 */
data class I131DetailBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * Only the last three fields default to null, so the other seven must be given.
     */
    data class Data(
        var I131_ABSORPTION_RATE: String?,
        var I131_ADVERSE_EVENT: String?,
        var I131_ADVERSE_OTHER: String?,
        var I131_DATE: String?,
        var I131_DOSE: String?,
        var I131_ID: String?,
        var I131_PURPOSE: String?,
        var photo: ArrayList<String>? = null,
        var i131_exam_flag: Boolean? = null,
        var i131_exam_num: String? = null
    )
}
