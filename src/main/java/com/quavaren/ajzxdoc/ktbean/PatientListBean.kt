/*
 * Holds a response with a numeric code, an untyped msg and an optional list of follow-up entries.
 * Each entry carries its state, recurrence and side-effect risk levels, time strings and uploaded
 * report strings, and every field may be null.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class PatientListBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: Any?
) {
    data class Data(
        var followState: Int?,
        var lostFollowUpTime: String?,
        var planDay: String?,
        var question: String?,
        var risk_of_recurrence: Int?,
        var risk_of_side_effect: Int?,
        var foreignKey: String?,
        var startTime: String?,
        var isSurgenyReport: Int?,
        var type: Int?,
        var uploadReport: ArrayList<String>?
    )
}
