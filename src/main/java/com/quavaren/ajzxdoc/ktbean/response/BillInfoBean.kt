/*
 * Holds a doctor's billing summary for one exchange month and year, with per-service counts and
 * amounts, a nested doctor profile and a list of recent contribution records.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments and
 * any absent field stays null. Most amounts are Strings, but the nodule amount and three of the
 * service counts are Ints, so callers must convert them before comparing or summing.
 */
data class BillInfoBean(
        var consultAmount: String? = null,
        var consultNum: String? = null,
        var doctorCanConfirm: Boolean? = null,
        var doctorExchangeId: String? = null,
        var doctorInfo: DoctorInfo? = null,
        var exchangeMonth: String? = null,
        var exchangeYear: String? = null,
        var faceDiagnoseAmount: String? = null,
        var faceDiagnoseNum: String? = null,
        var followupAmount: String? = null,
        var followupNum: String? = null,
        var growthRate: String? = null,
        var growthRateDesc: String? = null,
        var hospitalRank: String? = null,
        var lastContributions: ArrayList<LastContribution>? = null,
        var lastMonthAmountActual: String? = null,
        var maxServiceName: String? = null,
        var platformRank: String? = null,
        var thisMonthAmountActual: String? = null,
        //结节
        var noduleRiskManageNum: Int? = null,
        var noduleRiskManageAmount: Int? = null,
        //融合问诊
        var subjectConsultNum: Int? = null,
        var subjectConsultAmount: String? = null,
        //在线问询
        var onlineInquiryNum: Int? = null,
        var onlineInquiryAmount: String? = null

) {
    /**
     * Nested without inner, so it holds no reference to the enclosing bean and can be created on
     * its own.
     */
    data class DoctorInfo(
            var doctorId: String? = null,
            var doctorName: String? = null,
            var headImg: String? = null,
            var hospitalName: String? = null

    )

    /**
     * One entry of lastContributions, where contributionType is a Boolean and orderType and
     * payPlatform are Strings, each paired with a separate Desc String.
     */
    data class LastContribution(
            var amountActual: String? = null,
            var amountPlatform: String? = null,
            var amountPoundage: String? = null,
            var contributionId: String? = null,
            var contributionType: Boolean? = null,
            var contributionTypeDesc: String? = null,
            var createTime: String? = null,
            var orderId: String? = null,
            var orderNo: String? = null,
            var orderType: String? = null,
            var orderTypeDesc: String? = null,
            var payPlatform: String? = null,
            var payPlatformDesc: String? = null
    )
}
