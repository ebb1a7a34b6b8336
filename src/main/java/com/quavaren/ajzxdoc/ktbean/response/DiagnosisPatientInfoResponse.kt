/*
 * Models a diagnosis's patient information: an inquiry's ID and type, plus nested appointment-slot
 * and archive data. Every property is a nullable var defaulting to null, so an instance can be
 * created empty and filled later, and any field never set stays null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class DiagnosisPatientInfoResponse(
    // 预约信息
    var appointment: Appointment? = null,
    // 档案信息
    var archive: Archive? = null,
    // 问诊ID
    var inquiryId: String? = null,
    // 问诊类型
    var type: Int? = null,
    // 问诊类型描述
    var typeDesc: String? = null
) {
    /**
     * Pairs each numeric code, such as time slot or week, with a separate description string;
     * nothing here keeps the two consistent.
     */
    data class Appointment(
        // 预约结束时间
        var endTimeStr: String? = null,
        // 预约日期
        var scheduleDay: String? = null,
        // 预约时间段
        var scheduleTimeNode: Int? = null,
        // 预约时间段描述
        var scheduleTimeNodeDesc: String? = null,
        // 预约开始时间
        var startTimeStr: String? = null,
        // 星期
        var week: Int? = null,
        // 星期描述
        var weekDesc: String? = null
    )

    /**
     * Holds both an archive ID and a patient ID as independent fields; sex is kept both as a code
     * and as a description.
     */
    data class Archive(
        // 档案年龄
        var archiveAge: Int? = null,
        // 档案ID
        var archiveId: String? = null,
        // 档案姓名
        var archiveName: String? = null,
        // 性别
        var archiveSex: Int? = null,
        // 性别描述
        var archiveSexDesc: String? = null,
        var patientId: String? = null
    )
}
