/*
 * Mutable holder for the data sent when saving a prescription: diagnoses and drugs as nullable
 * lists, plus ids and flags. Every property has a default, so an empty instance can be built and
 * then filled field by field.
 */
package com.quavaren.ajzxdoc.ktbean.request

import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse

import java.io.Serializable
import java.util.ArrayList

/**
 * isNormal is the only non-null property and defaults to false; every other property defaults to
 * null.
 */
data class SavePrescriptionRequest(
    var diseaseDiagnosisList: ArrayList<DiagnosisModel>? = null,
    var drugList: ArrayList<DrugInfoResponse>? = null,
    var inquiryId: String? = null,
    var doctorAdvice//    [诊断/处方]    医嘱
            : String? = null,
    var isNormal: Boolean = false,
    var prescriptionId //处方ID
        : String? = null,
    var followupId: String? = null,
    var furtherVisitId //复诊ID
            : String? = null,
    var typeFlag: Int? = null,
    var relationId: String? = null
) {

    /**
     * Only this nested model implements Serializable; the enclosing request does not.
     */
    data class DiagnosisModel(
        var diagnosisCode: String? = null,
        var diagnosisId: String? = null,
        var diagnosisName: String? = null
    ) : Serializable
}
