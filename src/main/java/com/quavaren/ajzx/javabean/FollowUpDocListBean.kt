/*
 * Envelope pairing a code and an untyped msg with a nullable list of Data entries.
 */
package com.quavaren.ajzx.javabean

data class FollowUpDocListBean(
        var code: Int?,
        var data: ArrayList<Data>?,
        var msg: Any?
) {

    data class Data(
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_TITLE: Int?,
            var EXTRA_FEE: String?,
            var FOLLOWUP_FREE_TIME: Int?,
            var FOLLOWUP_NUM: Int?,
            var HEAD_PIC: String?,
            var isSelect:Int?=0,
    )
}
