/*
 * Holds one diagnosis record's details: patient and archive data, complaint, medical history, ICD
 * ids and names, and a list of diagnosis models. The diseaseDescription getter rebuilds its text
 * from diseaseDiagnosisList on every read, so a value assigned to it is never returned.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

import java.util.ArrayList

data class DiangosisRecordResultDetailResponse(
    var archiveAge:Int? = null,
    var archiveId:String? = null,
    var archiveName:String? = null,
    var archiveSex:Int? = null,
    var archiveSexDesc:String? = null,
    var chiefComplaint:String? = null,
    var inquiryId:String? = null,
    var medicalHistory:String? = null,
    var medicalId:String? = null,
    var patientHeadImg:String? = null,
    var patientId:String? = null,
    var patientName:String? = null,
    var diseaseDiagnosisList:ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null,

    var icdIds:String? = null,
    var icdNames:String? = null,
) {
    /**
     * 疾病说明
     */
    var diseaseDescription:String? = null
        get() {
            // A new buffer is built on each read, so a null or empty list gives an empty string.
            val sb = StringBuffer()
            diseaseDiagnosisList?.forEachIndexed { index, diagnosisModel ->
                if (index == 0) {
                    sb.append(diagnosisModel.diagnosisName)
                } else {
                    // Each name after the first gets a leading 、 separator, so names A, B, C give
                    // A、B、C.
                    sb.append("、"+diagnosisModel.diagnosisName)
                }
            }
            return sb.toString()
        }

}
