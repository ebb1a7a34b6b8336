/*
 * Holds a nested tree of data classes with no logic: a top-level wrapper carrying an integer code,
 * a message and a Data payload, where Data gathers patient fields, flags, lists and single nested
 * records. Values enter only through the constructors or the mutable properties. Every property at
 * every level may be null, so a reader must null-check each step down the tree. As data classes,
 * each type derives equals, hashCode, toString and copy from its constructor properties, including
 * nested records and list contents.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * No parameter has a default, so every constructor call must pass all three values, even if only
 * as null. The properties are var, so mutating one after the instance is stored in a hash-based
 * set or map changes its hashCode, and the entry can no longer be found.
 */
data class SummaryDetailBean(
    var code: Int?,
    var data: Data?,
    var message: String?
) {
    /**
     * Equality of two Data values compares every property, recursing into the nested data classes
     * and comparing ArrayList fields element by element. Two summaries that differ in one list
     * item are therefore unequal.
     */
    data class Data(
        var chemistryExamVos: ArrayList<ChemistryExamVo>?,
        var colorUltrasoundExamFlag: Boolean?,
        var colorUltrasoundExamVo: ColorUltrasoundExamVo?,
        var createTime: String?,
        var doubleRiskInfoVo: DoubleRiskInfoVo?,
        var geneticDetectionExamFlag: Boolean?,
        var geneticDetectionExamVo: GeneticDetectionExamVo?,
        var i131ExamVo: I131ExamVo?,
        var illnessSummaryId: String?,
        var illnessSummaryName: String?,
        var leaveHospitalLogVo: LeaveHospitalLogVo?,
        var operationLogVos: ArrayList<OperationLogVo>?,
        var pathologyReportLogVo: PathologyReportLogVo?,
        var patientAge: String?,
        var patientBirthday: String?,
        var patientGender: Int?,
        var patientId: String?,
        var patientName: String?,
        var patientWeight: String?,
        var takeMedicineFlag: Boolean?,
        var takeMedicineInfo: String?,
        var takeMedicineLogVos: ArrayList<TakeMedicineLogVo>?,
        var thyroidFunctionExamFlag: Boolean?,
        var thyroidFunctionExamVos: ArrayList<ThyroidFunctionExamVo>?,
        var tnmM: String?,
        var tnmN: String?,
        var tnmT: String?
    ) {
        /**
         * The photo list and the photos string are independent properties, and nothing in this
         * class keeps them in step.
         */
        data class ChemistryExamVo(
            var chemistryExamId: String?,
            var examDate: String?,
            var illnessSummaryId: String?,
            var photo: ArrayList<String>?,
            var photos: String?,
            var resultDisplayVos: ArrayList<ResultDisplayVo>?,
            var scoreT: String?,
            var scoreZ: String?
        ) {
            /**
             * This is a separate type from ThyroidFunctionExamVo.ResultDisplayVo even though the
             * fields match. A value of one cannot be passed where the other is expected, and
             * equals between them is always false.
             */
            data class ResultDisplayVo(
                var buildingId: String?,
                var code: String?,
                var examDate: String?,
                var illnessSummaryId: String?,
                var name: String?,
                var resultDisplayId: String?,
                var unit: String?,
                var value: String?
            )
        }

        data class ColorUltrasoundExamVo(
            var colorUltrasoundConclusion: String?,
            var colorUltrasoundExamId: String?,
            var examDate: String?,
            var illnessSummaryId: String?,
            var photo: ArrayList<String>?,
            var photos: String?
        )

        data class DoubleRiskInfoVo(
            var creatTime: String?,
            var doubleRiskId: String?,
            var numFlag: Boolean?,
            var riskOfRecurrence: String?,
            var riskOfSideEffect: String?
        )

        /**
         * The mutation properties are nullable Int values with no range enforced here, so any Int
         * or null is accepted.
         */
        data class GeneticDetectionExamVo(
            var alkMutation: Int?,
            var brafMutation: Int?,
            var geneticDetectionId: String?,
            var illnessSummaryId: String?,
            var ntrkMutation: Int?,
            var photo: ArrayList<String>?,
            var photos: String?,
            var ptenMutation: Int?,
            var rasMutation: Int?,
            var retMutation: Int?,
            var tertMutation: Int?,
            var tp53Mutation: Int?
        )

        data class I131ExamVo(
            var i131ExamFlag: Boolean?,
            var i131ExamId: String?,
            var i131ExamNum: String?,
            var illnessSummaryId: String?,
            var photo: ArrayList<String>?,
            var photos: String?
        )

        data class LeaveHospitalLogVo(
            var illnessSummaryId: String?,
            var leaveHospitalContent: String?,
            var leaveHospitalId: String?,
            var photo: ArrayList<String>?,
            var photos: String?
        )

        data class OperationLogVo(
            var doctorName: String?,
            var hospitalId: String?,
            var hospitalName: String?,
            var illnessSummaryId: String?,
            var operationLogId: String?,
            var operationTime: String?
        )

        data class PathologyReportLogVo(
            var histologicalType: String?,
            var illnessSummaryId: String?,
            var lymphNodeNum: String?,
            var pathologyReportId: String?,
            var photo: ArrayList<String>?,
            var photos: String?,
            var thyroidCapsuleFlag: Int?
        )

        /**
         * The amount and count are Strings, so any arithmetic needs parsing first. toInt throws
         * NumberFormatException on non-numeric text.
         */
        data class TakeMedicineLogVo(
            var illnessSummaryId: String?,
            var medicineAmount: String?,
            var medicineCount: String?,
            var medicineName: String?,
            var takeMedicineLogId: String?
        )

        data class ThyroidFunctionExamVo(
            var examDate: String?,
            var illnessSummaryId: String?,
            var photo: ArrayList<String>?,
            var photos: String?,
            var resultDisplayVos: ArrayList<ResultDisplayVo>?,
            var thyroidFunctionId: String?
        ) {
            // This type matches ChemistryExamVo.ResultDisplayVo field for field but cannot be used
            // in its place, so converting between them means copying each property.
            data class ResultDisplayVo(
                var buildingId: String?,
                var code: String?,
                var examDate: String?,
                var illnessSummaryId: String?,
                var name: String?,
                var resultDisplayId: String?,
                var unit: String?,
                var value: String?
            )
        }
    }
}
