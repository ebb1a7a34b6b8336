/*
 * Models a response envelope holding a numeric code, a message of any type, and a Data payload.
 * The payload groups five nested records: basic details, double-risk values, info, plan and
 * surgery attachments. Every property is nullable and mutable, so callers must null-check each
 * level before reading nested values.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * As data classes, the envelope and every nested record get value-based equals, hashCode and copy
 * over their constructor properties.
 */
data class AskDetailBean(
        var code: Int?,
        var `data`: Data?,
        var msg: Any?
) {
    data class Data(
            var basic: Basic?,
            var doubleRisk: DoubleRisk?,
            var info: Info?,
            var plan: Plan?,
            var surgeryAtt: SurgeryAtt?
    ) {
        data class Info(
                var applyTime: String?,
                var patientId: String?,
                var creatTime: String?,
                var isDoubleRisk: Int?,
                var patientName: String?
        )

        data class Basic(
                var determineDay: String?,
                var doctorName: String?,
                var lastOfflineFollowUpDay: String?,
                var patientImg: String?,
                var remindType: Int?,
                var surgeryTime: Int?,
                var type: Int?
        )

        data class SurgeryAtt(
                var ATT_PATH: ArrayList<String?>?,
                var determineDay: String?,
                var patientImg: String?,
                var showImg: String?,
                var type: Int?
        )

        data class DoubleRisk(
                var CREATE_TIME: String?,
                var risk_of_recurrence: Int?,
                var risk_of_side_effect: Int?,
                var tsh_target: String?
        )

        /**
         * Both lists allow null elements and may themselves be null.
         */
        data class Plan(
                var advice: String?,
                var checkItem: ArrayList<String?>?,
                var doctorImg: String?,
                var treatmentItem: ArrayList<String?>?,
                var planDay: String?
        )
    }
}
