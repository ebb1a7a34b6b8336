/*
 * Holds a list of a patient's online consultation history entries. Every property, here and in the
 * nested entry type, is nullable and defaults to null, so an object can be built with any field
 * missing.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * Because content is an Array, the generated equals and hashCode compare it by reference, not
 * element by element; null here is distinct from an empty array.
 */
data class OnlinePatientHistoryListBean(
        var content: Array<Content>? = null
) {
    /**
     * Several integer codes have a matching text field (sex/sexDesc, state/stateDesc,
     * type/typeDesc, diseaseType/diseaseTypeDesc), and nothing here keeps each pair consistent.
     */
    data class Content(
            /*年龄*/
            var age: Int? = null,
            /*档案ID*/
            var archiveId: String? = null,
            /*问诊ID*/
            var consultId: String? = null,

            var diseaseType: Int? = null,
            /*疾病分类*/
            var diseaseTypeDesc: String? = null,
            /*留言时间*/
            var messageSubmitTime: String? = null,

            /*是否可以操作*/
            var operationFlag: Boolean? = null,
            /*订单id*/
            var orderId: String? = null,
            /*就诊人id*/
            var patientId: String? = null,
            /*就诊人名字*/
            var patientName: String? = null,
            /*性别枚举*/
            var sex: Int? = null,
            /*性别*/
            var sexDesc: String? = null,
            /*开方状态枚举*/
            var state: Int? = null,
            /*开方状态*/
            var stateDesc: String? = null,
            /*问诊对象枚举*/
            var type: Int? = null,
            /*问诊对象*/
            var typeDesc: String? = null,
            /*患者头像*/
            var patientHeadImg: String? = null
    )
}
