/*
 * Holds a list of follow-up patient entries. The list is mutable and starts empty, so a freshly
 * built instance has no null list.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class FollowPatientListBean(
    var content: ArrayList<Content> = ArrayList()
) {
    /**
     * Each field is nullable and defaults to null, so an entry can be built from any subset of
     * values. Status and sex are plain Int codes.
     */
    data class Content(
        var curApplyDate: String? = null, //申请时间
        var followUpPatientStatus: Int? = null,//状态
        var followupId: String? = null,
        var haveHistoryRecord: Boolean? = null,
        var haveNewMsg: Boolean? = null,//是否有新消息
        var nextPlanDate: String? = null, //复诊时间
        var patientAge: Int? = null,
        var patientDiseaseTypeDesc: String? = null, //病种
        var patientHeadImg: String? = null,
        var patientId: String? = null,
        var patientName: String? = null,
        var patientSex: Int? = null,
        var recordSerial: String? = null,
        var showReplyType: Int? = null,
        var showTeamFlag: Boolean? = null,
        var isStatistics: Boolean? = null,// 是否需要统计
        var completedTime: String? = null // 完成时间
    )
}
