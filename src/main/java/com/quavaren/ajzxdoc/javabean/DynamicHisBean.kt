/*
 * Nested data classes hold one response: a code, a message and a list of records, each with
 * patient and order fields, counts and three lists of log entries of one shared type. Every
 * property is a nullable var with no default, so callers pass each argument and check each value
 * for null.
 */
package com.quavaren.ajzxdoc.javabean

import java.util.ArrayList

data class DynamicHisBean(
    var code: Int?,
    var `data`: Data?,
    var message: String?
) {
    data class Data(
        var list: ArrayList<DataBean>?
    ) {
        /**
         * All three log lists reuse DynamicRiskWarningLog, so only the list an entry sits in sets
         * it apart.
         */
        data class DataBean(
            var createDateTime: String?,
            var dynamicRiskWarningId: String?,
            var dynamicRiskWarningLogs: ArrayList<DynamicRiskWarningLog>?,
            var normalRiskWarningLogs: ArrayList<DynamicRiskWarningLog>?,
            var exceptionalLogs: ArrayList<DynamicRiskWarningLog>?,
            var evaluatingStatus: Boolean?,
            var firstFlag: Boolean?,
            var hospitalId: String?,
            var hospitalName: String?,
            var lastResultsExceptionalNum: Int?,
            var operationFlag: Int?,
            var orderNo: String?,
            var patientBirthdayTime: String?,
            var patientDiseaseType: String?,
            var patientGender: Boolean?,
            var patientMobile: String?,
            var patientName: String?,
            var payNum: String?,
            var resultsExceptionalNum: Int?,
            var resultsNormalNum: Int?
        ) {
            /**
             * Readings are kept as strings, so numeric values need parsing by the caller.
             */
            data class DynamicRiskWarningLog(
                var createDateTime: String?,
                var dataName: String?,
                var dataValue: String?,
                var remark: String?,
                var resultsType: Boolean?
            )
        }
    }
}
