/*
 * Carries a prescription ID and its diagnoses, and derives one display string from the diagnosis
 * names.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

data class ResultByDiagnosisReponse(
    var prescriptionId: String? = null,
    var diseaseDiagnosisList: ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null
) {
    /**
     * Rebuilt on every read, so assigned values are ignored: names A and B give "A、B", and a null
     * or empty list gives an empty string.
     */
    var diseaseDescription:String? = null
        get() {
            var bufferDiseaseName = StringBuffer()
            diseaseDiagnosisList?.forEachIndexed { index, diagnosisModel ->
                if (index == 0) {
                    bufferDiseaseName.append(diagnosisModel.diagnosisName)
                } else {
                    bufferDiseaseName.append("、${diagnosisModel.diagnosisName}")
                }
            }
            return bufferDiseaseName.toString()
        }
}
