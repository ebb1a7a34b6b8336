/*
 * Models a dynamic risk warning detail as a code, a message and an optional Data record whose
 * normal and exceptional log lists reuse the log type nested in DynamicHisBean.
 */
package com.quavaren.ajzxdoc.javabean

import java.util.ArrayList

/**
 * Every property is nullable and mutable, so any missing value is held as null instead of blocking
 * construction.
 */
data class DynamicDetailBean(
    var code: Int?,
    var data: Data?,
    var message: String?
) {
    /**
     * The count fields are stored apart from the log lists, so nothing here keeps them equal to
     * the list sizes.
     */
    data class Data(
        var createDateTime: String?,//创建时间
        var dynamicRiskWarningId: String?,//预警id
        var normalLogs: ArrayList<DynamicHisBean.Data.DataBean.DynamicRiskWarningLog>?,//正常预警结果
        var exceptionalLogs: ArrayList<DynamicHisBean.Data.DataBean.DynamicRiskWarningLog>?,//异常预警结果
        var evaluatingStatus: Boolean?,//动态状态
        var firstFlag: Boolean?,//是否是第一条数据
        var hospitalId: String?,//医院id
        var hospitalName: String?,//医院名字
        var lastResultsExceptionalNum: Int?,//上次异常结果数
        var operationFlag: Int?,//操作标志
        var orderNo: String?,//订单号
        var patientBirthdayTime: String?,//用户生日
        var patientDiseaseType: String?,//疾病类型
        var patientGender: Boolean?,//性别
        var patientMobile: String?,//手机号
        var patientName: String?,//患者名字
        var payNum: String?,//支付编码
        var resultsExceptionalNum: Int?,//异常结果数
        var resultsNormalNum: Int?,//正常结果数
        var dynamicRiskWarningCount: Int?//预警次数
    )
}
