/*
 * Uses the same code, data, msg envelope, but data is a nullable list of summary rows.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * description 碘131列表
 *
 */
data class I131ListBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: String?
) {
    /**
     * No fields have defaults, so all five must be given.
     */
    data class Data(
        var CREATE_TIME: String?,
        var I131_ABSORPTION_RATE: String?,
        var I131_DATE: String?,
        var I131_DOSE: String?,
        var I131_ID: String?
    )
}
