/*
 * Holds a follow-up application's patient, surgery, doctor and order details as mutable, nullable
 * properties. Each top-level property defaults to null, so an instance can be built empty and
 * filled only with the fields that are present.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Some properties use types from other bean packages. One of them is another class named
 * FollowBaseInfoBean, so those types are written fully qualified, because the simple name here
 * resolves to this class.
 */
data class FollowBaseInfoBean(
    var applySendTime: String? = null,
    var completed: Boolean? = null,
    var followupId: String? = null,
    var keepChatting: Boolean? = null,
    var patientAge: Int? = null,
    var patientDiseaseTypeDesc: String? = null,
    var patientHeadImg: String? = null,
    var patientId: String? = null,
    var patientName: String? = null,
    var patientSex: Int? = null,
    var patientWeight: String? = null,
    var questionDesc: String? = null,
    var received: Boolean? = null,
    var surgeonDoctor: String? = null,
    var surgeryDate: String? = null,
    var surgeryHospitalName: String? = null,
    var surgeryImages: ArrayList<String>? = null,
    var teamId: String? = null,
    var curDoctorRole: Int? = null,
    var curDoctorHeadImg: String? = null,
    var curDoctorName: String? = null,
    var refuse: Boolean? = null,
    var medicalInfo: ArrayList<MedicalInfo>? = null,
    var questionExtend:String? = null,//附加提问
    var articleOpen:Boolean? = null,//是否分享文章
    var productOpen:Boolean? = null,//是否推荐商品
    var childOrders: ArrayList<OnlineDetailInfoBean.ChildOrders>? = null,
    var realAuthFlag: Boolean? = null,
    // Surgery record, patient details and medicine pickup of the application, shown on the chat's first card.
    var operationLogInfo: com.quavaren.ajzxdoc.javabean.FollowBaseInfoBean.Data.OperationLogInfo? = null,
    var patientInfo: com.quavaren.ajzxdoc.javabean.FollowBaseInfoBean.Data.PatientInfo? = null,
    var takeMedicineInfo: com.quavaren.ajzx.javabean.SummaryTakeUpBean? = null
) {

    /**
     * Unlike the outer properties, photos has no default and is non-null, so every construction
     * must pass a list. The other three properties may be left null.
     */
    data class MedicalInfo(
        var medicalId: String? = null,
        var medicalOption: String? = null,
        var examDate: String? = null,
        var photos: ArrayList<String>
    ) {

    }
}
