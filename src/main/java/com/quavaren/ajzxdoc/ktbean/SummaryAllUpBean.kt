/*
 * Groups one patient's summary record: a nested PatientInfo plus one nullable section per exam or
 * log type, each defaulting to null while patientInfo starts as an empty PatientInfo.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * Sections are typed Any?, so any value can be assigned and this class enforces no structure on
 * them.
 */
data class SummaryAllUpBean(
    var patientInfo: PatientInfo? = PatientInfo(),
//    手术记录
    var operationLogRequests: Any? = null,
//    基因检测
    var geneticDetectionRequests: Any? = null,
//    TNM分期
    var tnmPeriodRequests: Any? = null,
//    甲状腺功能检测
    var thyroidFunctionExamRequests: Any? = null,
//    电解质
    var electrolyte: Any? = null,
//    血糖
    var bloodSugar: Any? = null,
//    血脂
    var bloodFat: Any? = null,
//    骨代谢检测
    var boneMetabolism: Any? = null,
//    肿瘤标志物
    var tumorMarker: Any? = null,
//    骨密度
    var boneDensityRequests: Any? = null,
//    彩超
    var colorUltrasoundExamRequests: Any? = null,
//    i131
    var i131ExamRequests: Any? = null,
//    服药记录
    var takeMedicineLogRequests: Any? = null
) {
    /**
     * Every field is a nullable String defaulting to null, so age, weight and birthday are stored
     * as text and never checked against each other here.
     */
    data class PatientInfo(
        var patientName: String? = null,
        var patientGender: String? = null,
        var patientWeight: String? = null,
        var patientBirthday: String? = null,
        var patientAge: String? = null,
    )
}
