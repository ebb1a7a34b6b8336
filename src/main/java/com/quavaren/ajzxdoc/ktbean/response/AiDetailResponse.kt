/*
 * Holds an AI diagnostic result for one patient: patient details, per-nodule images with their
 * diagnoses, question-answer pairs and a treatment plan with voice entries. Every property is
 * nullable with a null default, so any value the source leaves out stays null. Nodule also builds
 * an image list from its three image fields the first time that list is read.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.modelEntity.AiVoiceModel

data class AiDetailResponse(
    var patientAge: Int? = null,
    var diagnosesTips: String? = null,
    var diagnosticOpinion: String? = null,
    var nodules: ArrayList<Nodule>? = null,
    var patientName: String? = null,
    var questions: ArrayList<Question>? = null,
    var patientSex: Int? = null,
    var time: String? = null,
    var treatmentPlan: TreatmentPlan? = null,
    var state: Int? = null,
    var stateDesc: String? = null,
    var modifyCount: Int? = null,
) {
    data class Nodule(
        var diagnoses: ArrayList<Diagnose>? = null,
        var img1: String? = null,
        var img2: String? = null,
        var img3: String? = null,
        var noduleId: String? = null,
        var noduleNum: Int? = null,
    ) {
        data class Diagnose(
            var aiDiagnoses: String? = null,
            var aspectRatio: String? = null,
            var calcification: String? = null,
            var diagnosesId: String? = null,
            var echo: String? = null,
            var morphologicalRegular: String? = null,
            var noduleName: String? = null,
            var sharpnessOfBorder: String? = null,
            var diagnosis: String? = null
        )
        /**
         * Declared in the class body rather than the constructor, so it is left out of the data
         * class's equals, hashCode, copy and toString.
         */
        var imgList:ArrayList<String> = arrayListOf()
        get() {
            /**
             * The list is filled only when it is empty, so img1 to img3 are read once and later
             * changes to them are not seen. A null image becomes an empty string, so the first
             * fill always adds three entries: img1 = "a" with the others null gives ["a", "", ""].
             */
            if (field.isEmpty()){
                field.add(img1?:"")
                field.add(img2?:"")
                field.add(img3?:"")
            }
            return field
        }
    }

    data class Question(
        var answer: String? = null,
        var question: String? = null,
    )

    /**
     * This plan keeps its own modifyCount, separate from the one on the outer response.
     */
    data class TreatmentPlan(
        var modifyCount: Int? = null,
        var planContent: String? = null,
        var treatmentPlanId: String? = null,
        var voices: ArrayList<AiVoiceModel>? = null,
        )
}
