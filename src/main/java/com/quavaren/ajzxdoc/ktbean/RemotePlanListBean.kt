/*
 * Kotlin data classes model a remote follow-up plan list response: a code and message wrap a list
 * of follow-up records. Each record can carry a plan of examinations, medicine advice and dates,
 * and patient base info is defined alongside. Every property is mutable and nullable, so a
 * no-argument construction yields nulls and empty lists.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * The data field holds the record list directly, typed by the nested FollowUpRecordInfo, rather
 * than holding a Data instance.
 */
data class RemotePlanListBean(
    var code: Int? = null,
    var data: ArrayList<Data.FollowUpRecordInfo>? = arrayListOf(),
    var msg: String? = null
) {

    data class Data(
        var followUpRecordInfo: ArrayList<FollowUpRecordInfo>? = arrayListOf(),
        var patientBaseInfo: PatientBaseInfo? = null
    ) {

        data class FollowUpRecordInfo(
            var applyDate: String? = null, // 患者发起预约日期
            var planOptionInfo: PlanOptionInfo? = null,
            var recordIdEncrypt: String? = null, // 随访记录ID
            var recordSerial: Int? = null // 随访记录序号
        ) {
            /**
             * The flags are nullable Booleans, so null stays distinct from false and callers must
             * handle it explicitly.
             */
            data class PlanOptionInfo(
                var boneDensityFlag: Boolean? = null, // 骨扫描
                var chemistryOptions: ArrayList<String>? = arrayListOf(), // 化学检验
                var colorDopplerFlag: Boolean? = null, // 颈部超声
                var completedExamOption: ArrayList<String>? = arrayListOf(), // 本次随访已完成的检查检验
                var geneFlag: Boolean? = null, // 分子检测
                var healthAdvice: String? = null, // 健康建议
                var i131Flag: Boolean? = null, // 颈部131-I全身显像
                var nextPlanDate: String? = null, // 随访日期
                var takeMedicineAdvice: ArrayList<TakeMedicineAdvice>? = arrayListOf(), // 服药建议
                var therapyMode: ArrayList<String>? = arrayListOf(), // 其它疗法
                var thyroidOptions: ArrayList<String>? = arrayListOf(), // 甲状腺
                var tnmFlag: Boolean? = null,// TNM分期
                var canChangePlan: Boolean? = null
            ) {
                data class TakeMedicineAdvice(
                    var dosageDesc: String? = null, // 剂量说明
                    var medicineName: String? = null // 药品名称
                )
            }
        }

        /**
         * gender is a raw Int code and weight a bare Double, with no mapping or unit given here.
         */
        data class PatientBaseInfo(
            var age: Int? = null, // 年龄
            var birthday: String? = null, // 出生年月
            var diseaseType: String? = null, // 所患疾病
            var gender: Int? = null, // 性别
            var idEncrypt: String? = null, // 加密的病历号
            var imagePath: String? = null, // 头像图片路径
            var name: String? = null, // 病人名称
            var weight: Double? = null // 体重
        )
    }
}
