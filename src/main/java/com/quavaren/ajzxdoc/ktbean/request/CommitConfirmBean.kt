/*
 * Request payload tying exam-plan options to a plan type and follow-up id. Every property is
 * nullable and defaulted, so an instance can start empty and be filled field by field. List fields
 * start as empty ArrayLists, not null.
 */
package com.quavaren.ajzxdoc.ktbean.request

import java.util.ArrayList

data class CommitConfirmBean(
    var examPlanOptionInfo: ExamPlanOptionInfo? = null,
    var planType: String? = null,
    var followupId: String? = null
) {

    data class ExamPlanOptionInfo(
        var boneDensityFlag: Boolean? = null,
        var chemistryOptions: ArrayList<String>? = arrayListOf(),
        var colorDopplerFlag: Boolean? = null,
        var geneFlag: Boolean? = null,
        var healthAdvice: String? = null,
        var i131Flag: Boolean? = null,
        var nextPlanDate: String? = null,
        var takeMedicineAdvice: ArrayList<TakeMedicineAdvice>? = arrayListOf(),
        var therapyMode: ArrayList<String>? = arrayListOf(),
        var thyroidOptions: ArrayList<String>? = arrayListOf(),
        var tnmFlag: Boolean? = null,
        var recurrenceLevel:Int? = null,//复发风险
        var recurrenceDesc:String? = null,//复发风险

        ) {

        /**
         * One medicine entry pairing a name with a free-text dosage; either may be null.
         */
        data class TakeMedicineAdvice(
            var dosageDesc: String? = null,
            var medicineName: String? = null,

            )
    }
}
