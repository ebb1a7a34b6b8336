/*
 * Holds a response with a code, a message and a nullable payload of doctor profile fields; every
 * property is nullable and mutable.
 */
package com.quavaren.ajzxdoc.ktbean

data class MineInfoBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    data class Data(
        var DOCTOR_NAME: String?,
        var DOCTOR_TITLE: Int?,
        var HOS_NAME: String?,
        var IS_SURE: Int?,
        var UNREAD_NUM: Int?,
        var DCE_ID: String?,
        var HEAD_PIC: String?
    )
}
