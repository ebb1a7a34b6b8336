/*
 * Models a response with a numeric code, an untyped msg and a nested Data payload, which in turn
 * holds an optional DoubleRisk record.
 */
package com.quavaren.ajzxdoc.javabean

import java.util.ArrayList

data class WaitDetailBean(
        var code: Int?,
        var `data`: Data?,
        var msg: Any?
) {
    /**
     * No field has a default, so all thirteen must be passed; only AGE is non-null.
     */
    data class Data(
            var ATT_PATH: ArrayList<String>?,
            var DETERMINE_DAY: String?,
            var DISEASE_TYPE: String?,
            var HEADIMGURL: String?,
            var LAST_OFFLINE_FOLLOWUP_DAY: String?,
            var PATIENTID: String?,
            var REAL_NAME: String?,
            var REMIND_JUDGE_TIME: Int?,
            var SEX: Int?,
            var doubleRisk: DoubleRisk?,
            var isDoubleRisk: Int?,
            var remindType: Int?,
            var AGE: Int
    ) {
        /**
         * All six fields are nullable but have no defaults, so each must still be passed
         * explicitly.
         */
        data class DoubleRisk(
                var CREATE_TIME: String?,
                var C: String?,
                var creatDay: String?,
                var risk_of_recurrence: Int?,
                var risk_of_side_effect: Int?,
                var tsh_target: String?
        )
    }
}
