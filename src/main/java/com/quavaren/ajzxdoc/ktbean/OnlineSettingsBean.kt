/*
 * Holds a nested settings result: a status code and message wrapping Data, which pairs one
 * SETTINGSBean with a list of TEAMINFO entries. Every property is a nullable var, so callers must
 * null-check each level before reading it.
 */
package com.quavaren.ajzxdoc.ktbean

data class OnlineSettingsBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    data class Data(
        var SETTINGS: SETTINGSBean?,
        var TEAM_INFO: List<TEAMINFO>?
    ) {
        data class SETTINGSBean(
            var CONSULTING_DAY_NUM: Int?,
            var CONSULTING_FEE: String?,
            var IS_OPEN_CON: Int?,
            var IS_OPEN_CON_TEAM: Int?,
            var IS_OPEN_FREE_CON: Int?,
            var IS_TEAM_LEADER: Int?,
            var first_reply_time_day: Int?,
            var FREE_CON_COUNT: String?,
            var free_consulting_day_num: Int?
        )

        /**
         * COMMISION_RATIO and FOLLOW_RATIO are Strings, so they need parsing before any
         * arithmetic.
         */
        data class TEAMINFO(
            var COMMISION_RATIO: String?,
            var DOCTOR_NAME: String?,
            var ID: String?,
            var IS_JOIN_CONSULTATION: Int?,
            var TEAM_DOCTOR_ID: String?,
            var FOLLOW_RATIO: String?,
            var HEAD_PIC: String?,
            var IS_JOIN_FOLLOW: Int?
        )
    }
}
