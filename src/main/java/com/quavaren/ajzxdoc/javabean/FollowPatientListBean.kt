/*
 * Models a response holding a status code, a message and a list of patient follow-up entries, each
 * nesting the patient's base details. Every property is a nullable var with a default, so each
 * class can be built with no arguments and filled in afterwards.
 */
package com.quavaren.ajzxdoc.javabean

import java.util.ArrayList

/**
 * data starts as an empty list rather than null, so a freshly built instance can be iterated
 * without a null check, though it can still be set to null later.
 */
data class FollowPatientListBean(
    var code: Int? = null,
    var data: ArrayList<Data>? = ArrayList(),
    var msg: String? = null
) {
    /**
     * One patient's follow-up entry, whose Boolean flags stay null, not false, until set.
     */
    data class Data(
        var curApplyDate: String? = null,
        var curFollowUpIdEncrypt: String? = null,
        var followUpPatientStatus: String? = null,
        var haveHistoryRecord: Boolean? = null,
        var haveNewMsg: Boolean? = null,
        var nextPlanDate: String? = null,
        var patientBaseInfo: PatientBaseInfo? = null,
        var patientIdEncrypt: String? = null,
        var recordSerial: String? = null,
        var canOperation:Boolean?=null
    ) {
        /**
         * patientAge is held as a String while patientWeight is a Double, so numeric use of age
         * needs parsing.
         */
        data class PatientBaseInfo(
            var patientAge: String? = null,
            var patientBirthday: String? = null,
            var diseaseType: String? = null,
            var patientGender: Int? = null,
            var idEncrypt: String? = null,
            var imagePath: String? = null,
            var patientName: String? = null,
            var patientWeight: Double? = null
        )
    }
}
