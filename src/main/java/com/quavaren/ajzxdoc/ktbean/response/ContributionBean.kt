/*
 * Holds one period's contribution earnings, identified by exchange year and month, with
 * per-category amounts and a list of per-order contribution records. Every property is nullable
 * and defaults to null, so Kotlin also generates a no-argument constructor and an instance can
 * start empty and be filled field by field. Amounts are kept as strings, so callers must parse
 * them before doing arithmetic.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * @ClassName ContributionBean
 * @Description 贡献收益bean
 */
data class ContributionBean(
    var amountActual: String? = null,
    var consultAmountActual: String? = null,
    var doctorContributions: ArrayList<DoctorContribution>? = null,
    var doctorExchangeId: String? = null,
    var exchangeMonth: Int? = null,
    var exchangeYear: Int? = null,
    var faceDiagnoseAmountActual: String? = null,
    var followupAmountActual: String? = null,
    var noduleRiskManageAmountActual: String? = null,
    var subjectConsultAmountActual: String? = null,
    var onlineInquiryAmountActual: String? = null,
) {
    /**
     * Describes a single order's contribution, with amount strings and paired code and description
     * fields for contribution type, order type and pay platform; contribution type is a Boolean
     * rather than an Int code.
     */
    data class DoctorContribution(
        var createTime: String? = null,
        var amountActual: String? = null,
        var amountPlatform: String? = null,
        var amountPoundage: String? = null,
        var contributionId: String? = null,
        var contributionType: Boolean? = null,
        var contributionTypeDesc: String? = null,
        var dealTime: String? = null,
        var orderId: String? = null,
        var orderNo: String? = null,
        var orderType: Int? = null,
        var orderTypeDesc: String? = null,
        var payPlatform: Int? = null,
        var payPlatformDesc: String? = null
    )
}
