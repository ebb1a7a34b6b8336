/*
 * Wraps a status code, optional message and one required follow-up record holding patient details,
 * planned and actual follow-up times, and plan items.
 */
package com.quavaren.ajzxdoc.ktbean

data class ToFollowBean(
    var code: Int,
    var msg: String?,
    var data: Data
) {

    data class Data(
        var PLAN_ID: String?,
        var timeState: Int,
        var FOLLOWUP_TIME: String?,//计划随访时间
        var lastPlanId: String?,
        var actuallyFollowTime: String?,//实际随访时间
        var followPatientName: String?,
        var patientImg: String?,
        var realName: String?,
        var PATIENTID: String?,
        var age: String?,
        var sex: Int?,
        var PLAN_DAY: String?,
        var isUpdate: Int?,
        var REAL_NAME: String?,
        var FOLLOWUP_STATE: Int?,
        var planInfo: ArrayList<DefaultPlanBean.Data.PlanInfoBean>
    )
}
