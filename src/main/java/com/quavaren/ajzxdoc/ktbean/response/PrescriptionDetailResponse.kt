/*
 * Holds one prescription's details for display, with every constructor field nullable and
 * defaulting to null, so partial data still builds an instance. Two derived properties recompute
 * their text on every read, from patientSex and diseaseDiagnosisList. Their setters store into
 * backing fields that the getters never read, so assigned values are never returned.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

data class PrescriptionDetailResponse(
    var accountHeadImg: String? = null,
    var adjustName: String? = null,
    var auditName: String? = null,
    var consignorName: String? = null,
    var costType: String? = null,
    var createTime: String? = null,
    var doctorAdvice: String? = null,
    var doctorName: String? = null,
    var drugList: ArrayList<DrugInfoResponse>? = null,
    var hospitalDeptName: String? = null,
    var patientAge: Int? = null,
    var patientBirthday: String? = null,
    var patientId: String? = null,
    var patientName: String? = null,
    var patientSex: Int? = null,
    var prescriptionAmount: String? = null,
    var prescriptionId: String? = null,
    var prescriptionNo: String? = null,
    var prescriptionState: Int? = null,
    var restTime: Long? = null,
    var updateTime: String? = null,
    var prescriptionImg: String? = null,
    var diseaseDiagnosisList: ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null
) {
    // Display text for patientSex: 1 is male, 0 is female, anything else unknown
    var sexDes: String? = null
        get() {
            // A null sex fails both checks and falls through to the unknown text.
            return if (patientSex != null && patientSex == 1) {
                "男"
            } else if (patientSex != null && patientSex == 0) {
                "女"
            } else {
                "未知"
            }
        }
        set(value) {
            // Stored only; the getter above ignores this field.
            field = value
        }

    // Diagnosis names joined with "、"
    var diseaseDescription: String? = null
        get() {
            val buffer = StringBuffer()
            // A null or empty list yields an empty string. The separator goes before every entry
            // after index 0, so two names give "first、second" with no trailing separator.
            diseaseDiagnosisList?.forEachIndexed { index, diagnosisModel ->
                if (index == 0) {
                    buffer.append(diagnosisModel.diagnosisName)
                } else {
                    buffer.append("、" + diagnosisModel.diagnosisName)
                }
            }
            return buffer.toString()
        }
        set(value) {
            field = value
        }
}
