/*
 * Holds a reply to a diagnosis-and-prescription suggestion request: code and message wrap one Data
 * payload with archive, doctor, hospital and patient identifiers plus lists of diagnoses and
 * drugs. Every property is a nullable var defaulting to null, so each class gets a no-argument
 * constructor and absent fields stay null.
 */
package com.quavaren.ajzxdoc.ktbean.response

/**
 * 诊断处方 建议
 */
data class DiagnosisSuggResponse (
    var code: String?=null,
    var data: Data?=null,
    var message: String?=null
    ){
    /**
     * Both lists may be null or hold null entries, so readers must check the list and each
     * element.
     */
    data class Data(
        var archiveId: String?=null,
        var confirmState: Boolean?=null,
        var diseaseDiagnosisList: ArrayList<DiseaseDiagnosis?>?=null,
        var doctorAdvice: String?=null,
        var doctorId: String?=null,
        var doctorName: String?=null,
        var drugList: ArrayList<Drug?>?=null,
        var hospitalId: String?=null,
        var hospitalName: String?=null,
        var patientId: String?=null,
        var prescriptionProposalId: String?=null,
        var typeFlag: Int?=null,
    ){
        data class DiseaseDiagnosis(
            var diagnosisCode: String?=null,
            var diagnosisId: String?=null,
            var diagnosisName: String?=null
        )

        /**
         * Only selected has a non-null default, true, so a drug counts as selected unless the
         * input sets it otherwise.
         */
        data class Drug(
            var drugDosage: String?=null,
            var drugDosageUnit: String?=null,
            var drugFrequency: String?=null,
            var drugId: String?=null,
            var drugManufacturer: String?=null,
            var drugName: String?=null,
            var drugNumber: Int?=null,
            var drugNumberUnit: String?=null,
            var drugPackImageUrl: String?=null,
            var drugPrice: String?=null,
            var drugPriceYuan: String?=null,
            var drugSpecifications: String?=null,
            var drugUsage: String?=null,
            var usageDosageDesc: String?=null,
            var selected: Boolean?=true, // 是否选中
        )
    }


}
