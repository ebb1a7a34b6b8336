/*
 * Holds the details of one online consultation as a tree of plain data classes. The top-level bean
 * carries flags, counters, times and state codes, and nests patient, doctor, comment and
 * child-order objects, with each child order holding its products. There is no behaviour beyond
 * what data classes generate, so equals, hashCode, copy and toString work over every constructor
 * property, nested objects included.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments and filled in field by field. Callers must null-check each value before use.
 */
data class OnlineDetailInfoBean(
    var canFinishFlag: Boolean? = null,
    var canRefuseFlag: Boolean? = null,
    var canReplyMessage: Boolean? = null,
    var consultComment: ConsultComment? = null,
    var consultDoctor: ConsultDoctor? = null,
    var consultId: String? = null,
    var consultPatient: ConsultPatient? = null,
    var endConsultDoctorName: String? = null,
    var endConsultDoctorRole: Int? = null,
    var endTime: String? = null,
    var endType: Int? = null,
    var freeCount: Int? = null,
    var gainOrderFlag: Int? = null,
    var leaveMessageCount: Int? = null,
    var leaveMessageFlag: Boolean? = null,
    var leaveMessageNum: Int? = null,
    var messageSubmitTime: String? = null,
    var orderId: String? = null,
    var question: String? = null,
    var imgList: ArrayList<String>? = null,
    var refundTime: String? = null,
    var refuse: String? = null,
    var serviceTipsFlag: Int? = null,
    var serviceTipsTime: Int? = null,
    var serviceTipsTimeType: Int? = null,
    var state: Int? = null,
    var stateDesc: String? = null,
    var surplusEndTime: Int? = null,
    var surplusEndTimeRefresh: Int? = null,
    var surplusReplyTime: Int? = null,
    var surplusReplyTimeRefresh: Int? = null,
    var takeOrderType: Int? = null,
    var type: Int? = null,
    var typeDesc: String? = null,
    var userRole: Int? = null,
    var teamId: String? = null,

    var patientExistsLeaveMsgFlag: Boolean? = null,
    var surplusTrialCount: Int? = null,
    var childType: Int? = null,
    var surplusTrialTimeRefresh: Int? = null,

    var articleOpen: Boolean? = null,
    var productOpen: Boolean? = null,
    var childOrders: ArrayList<ChildOrders>? = null
) {
    // Like its parent, this class is all nullable. The integer codes sex and diseaseType sit
    // beside separate description strings, and nothing here keeps the codes and descriptions in
    // step.
    data class ConsultPatient(
        var diseaseType: Int? = null,
        var age: Int? = null,
        var diseaseTypeDesc: String? = null,
        var operationFlag: Boolean? = null,
        var patientHeadImg: String? = null,
        var patientId: String? = null,
        var patientName: String? = null,
        var sex: Int? = null,
        var sexDesc: String? = null,
        var archiveId: String? = null,
        var realAuthFlag: Boolean? = null
    )

    data class ConsultComment(
        var commentContent: String? = null,
        var commentId: Int? = null,
        var commentStar: Int? = null
    )

    data class ConsultDoctor(
        var leaderDoctorHeadImg: String? = null,
        var leaderDoctorId: String? = null,
        var leaderDoctorName: String? = null,
        var leaderDoctorTitle: String? = null,
        var memberDoctorId: String? = null,
        var memberDoctorName: String? = null,
        var memberDoctorHeadImg: String? = null,
        var archiveId: String? = null
    )


    // Unlike every other property here, products has no default and is non-null, so a ChildOrders
    // cannot be constructed without a product list, though that list may be empty.
    data class ChildOrders(
        var orderId: String? = null,
        var orderNo: String? = null,
        var orderState: Int? = null,
        var orderStateDesc: String? = null,
        var products: ArrayList<Product>
    ) {

        /**
         * productTotalPrice is held as a String rather than a number, so any arithmetic on it
         * needs parsing first.
         */
        data class Product(
            var productId: String? = null,
            var productName: String? = null,
            var productNumber: Int? = null,
            var productTotalPrice: String? = null
        )
    }

}
