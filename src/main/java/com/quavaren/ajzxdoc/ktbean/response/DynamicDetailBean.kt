/*
 * Holds one detail record, with patient fields and two lists of nested Log entries, as mutable
 * nullable properties that default to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Every parameter has a default, so a no-argument constructor exists; equality and copy cover all
 * seventeen properties.
 */
data class DynamicDetailBean(
    var assessTime: String? = null,
    var createDateTime: String? = null,
    var dynamicRiskWarningCount: Int? = null,
    var evaluatingStatus: Boolean? = null,
    var exceptionalLogs: ArrayList<Log>? = null,
    var firstFlag: Boolean? = null,
    var hospitalName: String? = null,
    var lastResultsExceptionalNum: Int? = null,
    var normalLogs: ArrayList<Log>? = null,
    var operationFlag: Int? = null,
    var patientBirthdayTime: String? = null,
    var patientDiseaseType: String? = null,
    var patientGender: String? = null,
    var patientMobile: String? = null,
    var patientName: String? = null,
    var resultsExceptionalNum: Int? = null,
    var resultsNormalNum: Int? = null
) {
    /**
     * Referenced as DynamicDetailBean.Log; resultsType stays null rather than false when absent.
     */
    data class Log(
        var createDateTime: String? = null,
        var dataName: String? = null,
        var dataType: String? = null,
        var dataValue: String? = null,
        var remark: String? = null,
        var resultsType: Boolean? = null
    )
}
