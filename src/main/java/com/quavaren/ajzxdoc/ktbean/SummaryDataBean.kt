/*
 * Holds a nested response: a code and message around Data, which carries nullable Boolean flags, a
 * PatientInfo and a list typed by SummaryInfoBean's nested DoubleRiskInfoVo. Every property is a
 * mutable var with a default, so each class can be built with no arguments.
 */
package com.quavaren.ajzxdoc.ktbean

data class SummaryDataBean(
        var code: Int? = null,
        var `data`: Data? = null,
        var msg: Any? = null
)
{
    data class Data(
            var boneDensity: Boolean? = null,
            var chemistry: Boolean? = null,
            var colorUltrasound: Boolean? = null,
            var geneticDetection: Boolean? = null,
            var i131Exam: Boolean? = null,
            var operation: Boolean? = null,
            var patientInfo: PatientInfo? = null,
            var takeMedicineLog: Boolean? = null,
            var thyroidFunction: Boolean? = null,
            var tnmPeriod: Boolean? = null,
            var doubleRiskInfos: ArrayList<SummaryInfoBean.Data.DoubleRiskInfoVo>? = ArrayList()
    )
    {
        data class PatientInfo(
                var patientAge: String? = null,
                var patientBirthday: String? = null,
                var patientGender: Int? = null,
                var patientName: String? = null,
                var patientWeight: String? = null
        )
    }
}
