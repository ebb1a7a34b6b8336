/*
 * Holds one page of a follow-up visit application list as nested data classes. The outer response
 * carries the page number and a list of Content entries. Each entry describes one patient's
 * application, with its diagnoses and Drug items. Every property is a nullable var defaulting to
 * null, so an instance can be built with no arguments and any field left unset stays null.
 * Diagnoses reuse SavePrescriptionRequest.DiagnosisModel.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

/**
 * 描述：复诊列表
 */
data class RePrescriptionListResponse(var content: ArrayList<Content>? = null, //列表内容
                                      var pageNum: Int? = null //当前页码
) {
    /**
     * Generated equals and hashCode cover all of these mutable properties, including the lists, so
     * changing a field after storing an entry in a hash-based collection changes its hash.
     */
    data class Content(var accountHeadImg: String? = null, //提交申请的账号头像
                       var accountId: String? = null, // 提交申请的账号ID
                       var archiveAge: Int? = null, //患者年龄
                       var archiveBirthday: String? = null, //患者生日
                       var archiveId: String? = null, //	患者档案ID
                       var archiveName: String? = null, //患者姓名
                       var archiveSex: Int? = null, //	患者性别
                       var archiveSexDesc: String? = null, //	性别描述
                       var diseaseDesc: String? = null, //病情描述
                       var diseaseDiagnosisList: ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null, // 疾病列表
                       var drugList: ArrayList<Drug>? = null, //药品列表
                       var endCause: String? = null, //申请单结束原因
                       var finishTime: String? = null, //审核结束时间
                       var furtherVisitId: String? = null, //申请单ID
                       var furtherVisitImgList: ArrayList<String>? = null, //病情图片地址列表
                       var restTime: Int? = null, //剩余时间
                       var state: Int? = null //申请单状态
    ) {
        /**
         * The dosage amount is kept as a String next to its unit string, while the quantity is an
         * Int paired with its own unit string.
         */
        data class Drug(
            var drugDosage: String? = null, //药物用量
            var drugDosageUnit: String? = null, //药物用量单位
            var drugFrequency: String? = null, //服用频率
            var drugId: String? = null, //药品id
            var drugManufacturer: String? = null, //生产厂家
            var drugName: String? = null, //药品名称
            var drugNumber: Int? = null, //数量
            var drugNumberUnit: String? = null, //数量单位
            var drugPackImageUrl: String? = null, //药品包装图片
            var drugSpecifications: String? = null, //药品规格
            var drugUsage: String? = null, //用法
            var usageDosageDesc: String? = null //用法用量描述信息

        )
    }
}
