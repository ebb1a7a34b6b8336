package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

import java.util.ArrayList

//诊断会话（患者信息、病情描述、处方单）
data class DiagnosisChatDetailResponse(
    var actualEndTime: String? = null,
    var doctor: Doctor?=null,
    var imageList: ArrayList<String>? = null,
    var inquiryEndType: String? = null,
    var inquiryId: String? = null,
    var leaveMessageFlag: Boolean? = null,
    var leaveMessageNum: Int? = null,
    var orderId: String? = null,
    var archive: Archive? = null,
    var question: String? = null,
    var questionTime: String? = null,
    var serviceTipsTime: Int? = null,
    var serviceTipsTimeType: Int? = null,
    var serviceTipsTimeTypeDesc: String? = null,
    var state: Int? = null,
    var stateDesc: String? = null,
    var surplusAcceptTime: Long? = null,
    var surplusAcceptTimeRefresh: Int? = null,
    var surplusEndTime: Long? = null,
    var surplusEndTimeRefresh: Int? = null,
    var teamId: String? = null,
    var type: Int? = null,
    var typeDesc: String? = null,
    var comment :Comment?=null,
    var patientExistsLeaveMsgFlag: Boolean? = null,
    var firstVisitResult :String?=null,
    var refuseFlag: Boolean? = null,
    var finishFlag: Boolean? = null,
    var medical: DiangosisRecordResultDetailResponse?=null,
    var firstVisitHospital :String?=null,
    var firstVisitTime :String?=null,
    var globalTips: String?=null,
    var doctorTips: String?=null,
    var prescriptionRemind: String?=null,
    var appointmentTime: Int? = null,
    var refuseRecord: Reason?=null,
    var cancelRecord: Reason?=null,
    var appointment: Appointment?=null,
    var furtherVisitId: String?=null,
    var drugList: ArrayList<DrugInfoResponse>?=null,
    var finishTime: String? = null) {

    //患者信息
    data class Archive(
        var archiveAge: Int? = null,
        var archiveBirthday: String? = null,
        var archiveId: String? = null,
        var archiveName: String? = null,
        var archiveSex: Int? = null,
        var archiveSexDesc: String? = null,
        var patientHeadImg: String? = null,
        var patientId: String? = null,
        var patientName: String? = null,
        var firstVisitTime: String? = null,
        var firstVisitHospital :String?=null,
        var firstVisitResult: String? = null,
        var question: String? = null,
        var type: Int? = 1,
        var drugList: ArrayList<DrugInfoResponse>?=null,
        var diseaseDiagnosisList: ArrayList<SavePrescriptionRequest.DiagnosisModel>?=null
    )

    //患者评价
    data class Comment(
        var commentId: String? = null,
        var patientId: String? = null,
        var patientName: String? = null,
        var nickname: String? = null,
        var mobile: String? = null,
        var headImg: String? = null,
        var commentStar: Int? = null,
        var commentContent :String?=null
    )

    //医生信息
    data class Doctor(
        var doctorHeadImg: String? = null,
        var doctorId: String? = null,
        var doctorName: String? = null,
        var doctorTitle: Int? = null,
        var doctorTitleDesc: String? = null,
        var hospitalId: String? = null,
        var hospitalName: String? = null
    )

    //拒绝原因
    data class Reason(
        var refuseId: String? = null,
        var reason: String? = null
    )

    //复诊排班
    data class Appointment(
        var scheduleDay: String? = null,
        var weekDesc: String? = null,
        var startTimeStr: String? = null,
        var endTimeStr: String? = null,
        var scheduleTimeNodeDesc: String? = null
    )
}
