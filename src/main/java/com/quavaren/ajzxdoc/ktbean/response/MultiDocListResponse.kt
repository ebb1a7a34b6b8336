/*
 * Holds one page of records, each pairing patient fields, a reservation date, start and end times
 * and state with a list of doctor entries. Every nested field defaults to null, so any value left
 * unset stays null.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Only the nested classes implement Serializable; this outer class does not, though it holds them.
 */
data class MultiDocListResponse(var pageNum: Int, var content: ArrayList<Content>) {
    data class Content(
            var doctorList: ArrayList<Doctor>? = null,
            var patientBirthday: String? = null,
            var patientId: String? = null,
            var patientHeadImg: String? = null,
            var patientName: String? = null,
            var patientSex: Int? = null,
            var patientSexDesc: String? = null,
            var reserveDate: String? = null,
            var reserveEndTime: String? = null,
            var reserveId: String? = null,
            var reserveStartTime: String? = null,
            var state: Int? = null,
            var stateDesc: String? = null,
            var patientAge: String? = null
    ) : Serializable {

        /**
         * Nested inside Content, so it is referenced as MultiDocListResponse.Content.Doctor.
         */
        data class Doctor(
                var doctorHeadImg: String? = null,
                var doctorName: String? = null,
                var doctorTitleDesc: String? = null,
                var teachingTitleDesc: String? = null,
                var hospitalName: String? = null
        ) : Serializable
    }

}
