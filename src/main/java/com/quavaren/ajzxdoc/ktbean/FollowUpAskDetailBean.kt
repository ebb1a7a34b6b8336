/*
 * Holds the nested data of a follow-up request's details inside a code/data/msg response wrapper.
 * The wrapper's data field is typed as the nested ApplyInfo, so patient fields, the discharge
 * record, operation logs and the pathology report sit one level below it. Every property is a
 * nullable var, so readers must handle absent values.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

//申请详情
data class FollowUpAskDetailBean(         //复查申请详情数据类
    var code: Int?,
    var `data`: Data.ApplyInfo?,
    var msg: Any?
){
    /**
     * Pairs an ApplyInfo with the request's outcome: a refusal reason, a plan id and an Int
     * status.
     */
    data class Data(
        var applyInfo: ApplyInfo?,
        var refuseReason: String?,
        var planId: String?,
        var status: Int?
        ){
        /**
         * Age and weight are Strings and sex is an Int, so numeric use needs parsing or mapping.
         */
        data class ApplyInfo(
            var age: String?,
            var hospitalId: String?,
            var patientId: String?,
            var patientImg: String?,
            var doctorHead: String?,
            var followUpCount: Int?,
            var leaveHospitalList: LeaveHospitalList?,
            var operationLogVoList: ArrayList<OperationLogVo>?,
            var pathologyReportList: PathologyReportList?,
            var realName: String?,
            var sex: Int?,
            var weight: String?
        ){
            /**
             * Holds one discharge record, not a list, with images given both as a photo list and a
             * photos String.
             */
            data class LeaveHospitalList(
                var illnessSummaryId: Int?,
                var leaveHospitalContent: String?,
                var leaveHospitalId: Int?,
                var photo: ArrayList<String>?,
                var photos: String?
            )  {
            }
            /**
             * Describes one operation log entry, and operationLogVoList is the only true list of
             * records here.
             */
            data class OperationLogVo(
                var doctorName: String?,
                var hospitalId: String?,
                var hospitalName: String?,
                var illnessSummaryId: Int?,
                var operationLogId: Int?,
                var operationTime: String?
            )  {
            }
            /**
             * Holds one pathology report, carrying the same photo and photos pair as the discharge
             * record.
             */
            data class PathologyReportList(
                var histologicalType: String?,
                var illnessSummaryId: Int?,
                var lymphNodeNum: Int?,
                var pathologyReportId: Int?,
                var photo: ArrayList<String>?,
                var photos: String?,
                var thyroidCapsuleFlag: Int?
            ) {
            }
        }
    }
}
