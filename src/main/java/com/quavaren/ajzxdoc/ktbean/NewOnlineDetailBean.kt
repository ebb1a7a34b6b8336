/*
 * Holds a response envelope made of a status code, a message and a nested payload describing one
 * consultation, including its flags, participant names and images, counters, remaining-time values
 * and reusable chat templates. Every property is a mutable var, so any holder of an instance can
 * change it in place, and the data-class equals, hashCode and copy cover each constructor
 * property.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * Only data is non-null, so building an instance always needs a Data value, while code and msg may
 * be null.
 */
data class NewOnlineDetailBean(var code: Int?, var msg: String?, var data: Data) {
    /**
     * The lists are typed as java.util.ArrayList rather than Kotlin's read-only List, so they can
     * be modified after construction; surplusEndTime is a Long while the other surplus values are
     * Int.
     */
    data class Data(
            var canFinishFlag: Boolean?,
            var canRefuseFlag: Boolean?,
            var canReplyMessage: Boolean?,
            var chatTemplateVos: ArrayList<ChatTemplateVo>?,
            var commentContent: String?,
            var consultDoctorName: String?,
            var consultStatus: Int?,
            var consultType: Int?,
            var diseaseType: String?,
            var doctorHeadImg: String?,
            var doctorId: String?,
            var doctorName: String?,
            var surplusReplyTimeRefresh: Int?,
            var surplusEndTimeRefresh: Int?,
            var doctorRefuseReason: String?,
            var endConsultDoctorRole: Int?,
            var doctorTitle: String?,
            var endTime: String?,
            var endType: Int?,
            var freeMessageNum: Int?,
            var freeMessageTotalNum: Int?,
            var gainOrderFlag: Int?,
            var leaveMessageFlag: Boolean?,
            var leaveMessageNum: Int?,
            var mainSatisfaction: Int?,
            var messagePic: ArrayList<String>?,
            var messageQuestion: String?,
            var operationState: String?,
            var patientAge: Int?,
            var patientHeadImg: String?,
            var patientId: String?,
            var patientName: String?,
            var patientSex: Int?,
            var refundTime: String?,
            var serviceTipsFlag: Int?,
            var serviceTipsTime: Int?,
            var serviceTipsTimeType: Int?,
            var surplusEndTime: Long?,
            var surplusEndTimeType: Int?,
            var surplusReplyTime: Int?,
            var surplusReplyTimeType: Int?,
            var takeOrderDoctorName: String?,
            var takeOrderDoctorHeadImg: String?,
            var takeOrderType: Int?,
            var userRole: Int?
    ) {
        // Element type of the chatTemplateVos list; all three fields may be null.
        data class ChatTemplateVo(var chatTemplateId: String?, var chatText: String?, var userId: String?)
    }
}
