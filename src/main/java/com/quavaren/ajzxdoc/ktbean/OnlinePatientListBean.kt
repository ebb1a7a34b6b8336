/*
 * Models one page of online consultation patients as a page number plus a list of per-consultation
 * records; every property in both classes is nullable and defaults to null, so any subset may be
 * filled.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * Callers must handle content being null as well as empty, and pageNum being null when no page
 * number was set.
 */
data class OnlinePatientListBean(
        var content: ArrayList<Content>? = null,
        var pageNum: Int? = null
) {
    /**
     * Several coded Int fields (diseaseType, state, type) come paired with a separate Desc string,
     * and the two are not checked against each other.
     */
    data class Content(
            var archiveId: String? = null,
            var consultId: String? = null,
            var diseaseType: Int? = null,
            var diseaseTypeDesc: String? = null,
            var orderId: String? = null,
            var patientHeadImg: String? = null,
            var patientId: String? = null,
            var patientName: String? = null,
            var question: String? = null,
            var state: Int? = null,
            var stateDesc: String? = null,
            var type: Int? = null,
            var typeDesc: String? = null,
            var messageSubmitTime: String? = null,
            var operationFlag: Boolean? = null, //是否能继续咨询 true-能 false-不能
            var sex: Int? = null,
            var diseaseNames: String? = null,//病种名称
            var age: Int? = null,
            var actualEndTime: String? = null,//结束时间
            var showName: String? = null,
            var endTypeDesc: String? = null,//结束类型描述,试用结束、正常结束、超时结束、超时未处理结束等
            var surplusTrialTime: Int? = null, //试用剩余时间,剩余型通知试用服务中医生处用
            var surplusTimeoutTime: Int? = null, //超时剩余时间,剩余通知试用服务中医生用
            var surplusEndTime: Int? = null, //结束剩余时间,剩余通知时间结束型使用,例如试用到期剩余xx时间,超时到期剩余xx时间
            var childType: Int? = null,//儿童伴随服务关系，0-本人，1-儿童
            var haveNewMsg: Boolean? = null//是否有新消息 true-有新消息
    )
}
