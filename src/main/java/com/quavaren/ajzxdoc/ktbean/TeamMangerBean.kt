/*
 * Nested data classes pair a code and a message with a Data payload, whose list of team-doctor
 * entries repeats its name, picture and count fields for each entry.
 */
package com.quavaren.ajzxdoc.ktbean

data class TeamMangerBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    data class Data(
        var CON_NUM: Int?,
        var DOCTOR_NAME: String?,
        var FOLLOW_NUM: Int?,
        var HEAD_PIC: String?,
        var TEAM_DOCTOR_NUM: List<TEAM_DOCTOR_NUMBean?>?
    ) {
        /**
         * The list elements and every property are nullable, so each one must be null-checked
         * before use.
         */
        data class TEAM_DOCTOR_NUMBean(
            var TEAM_DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var IS_JOIN_CONSULTATION: Int?,
            var CON_NUM: Int?,
            var COMMISION_RATIO: Int?,
            var IS_JOIN_FOLLOW: Int?,
            var HEAD_PIC: String?,
            var FOLLOW_NUM: Int?,
            var FOLLOW_RATIO: Int?
        )
    }
}
