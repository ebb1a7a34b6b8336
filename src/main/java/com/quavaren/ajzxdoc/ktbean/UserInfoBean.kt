/*
 * Pairs a code and message with an optional nested Data profile record.
 */
package com.quavaren.ajzxdoc.ktbean

data class UserInfoBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    data class Data(
        var BRIEF_INTRODUCTION: String?,
        var CONTRIBUTION_VALUE: String?,
        var DOCTOR_NAME: String?,
        var DOCTOR_TITLE: Int?,
        var EDUCATION_TITLE: Int?,
        var GOOD_AT: String?,
        var HEAD_PIC: String?,
        var HOS_NAME: String?,
        var DOCTOR_PHONENO: String
    )
}
