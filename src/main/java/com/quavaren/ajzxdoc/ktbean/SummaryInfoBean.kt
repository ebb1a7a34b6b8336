/*
 * Models a response holding a numeric code, a message and a nested Data payload of exam item
 * lists, TNM texts, consultation hospitals, bilateral risk info and display flags. Every type is a
 * data class of mutable nullable properties, and ChemistryExamVo serves five of the exam lists.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class SummaryInfoBean(
    var code: Int?,
    var data: Data?,
    var message: String?
) {
    /**
     * The five ChemistryExamVo lists that have defaults start as new empty lists when omitted; the
     * other lists have no default and must be passed, even as null.
     */
    data class Data(
        var chemistryExamVos: ArrayList<ChemistryExamVo>?,
        var doubleRiskInfoVo: DoubleRiskInfoVo?,//双侧癌风险
        var hospitalVos: ArrayList<HospitalVo>?,//会诊医院列表
        var thyroidFunctionExamVos: ArrayList<ThyroidFunctionExamVo>?,//甲功三项
        var tnmM: ArrayList<String>?,//TNM——M文字
        var tnmN: ArrayList<String>?,//TNM——N文字
        var tnmT: ArrayList<String>?,//TNM——T文字
        var tumorMarker: ArrayList<ChemistryExamVo>?=ArrayList(),//肿瘤标志物
        var electrolyte: ArrayList<ChemistryExamVo>?= ArrayList(),//电解质指标
        var boneMetabolism: ArrayList<ChemistryExamVo>?= ArrayList(),//骨代谢
        var bloodFat: ArrayList<ChemistryExamVo>?= ArrayList(),//血脂的字段
        var bloodSugar: ArrayList<ChemistryExamVo>?= ArrayList(),//血糖
        var selected: Selected?=null //控制显示隐藏
    ) {
        /**
         * electrolyte and bone_metabolism default to null rather than false, so a check against
         * false does not match them by default.
         */
        data class Selected(
            var thyroid: Boolean? =false,//检验检查中；甲功三项
            var tumor_marker: Boolean? =false,//检验检查中；肿瘤标志物
            var electrolyte: Boolean? =null,//电解质指标
            var bone_metabolism: Boolean? =null,//骨代谢
            var blood_fat: Boolean? =false,//血脂的字段
            var blood_sugar: Boolean? =false,//血糖
            var colorDoppler: Boolean? =false//彩超随访
        )

        /**
         * Only units has a default, an empty list, so the other four parameters must be given,
         * even as null.
         */
        data class ChemistryExamVo(
            var checked: Boolean?,
            var code: String?,
            var units: ArrayList<String>?=ArrayList(),//选项列表数组
            var name: String?,
            var unit: String?
        )

        data class DoubleRiskInfoVo(
            var creatTime: String?,//双侧癌视图创建时间
            var doubleRiskId: String?,//双侧癌视图id
            var numFlag: Boolean?,
            var riskOfRecurrence: String?,//双侧癌复发风险
            var riskOfSideEffect: String?
        )

        data class HospitalVo(
            var hospitalId: String?,
            var hospitalName: String?
        )

        /**
         * Same fields and defaults as ChemistryExamVo, yet a separate type whose instances never
         * equal a ChemistryExamVo.
         */
        data class ThyroidFunctionExamVo(
            var checked: Boolean?,
            var code: String?,//甲功三项code
            var units: ArrayList<String>?=ArrayList(),//选项列表数组
            var name: String?,//甲功三项名称
            var unit: String?//甲功三项的值
        )
    }
}
