package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

/**
 * Every field is a nullable var defaulting to null, so the bean can be built with no arguments and
 * filled in piece by piece, and a Boolean? field has three states, with null meaning unset rather
 * than false. Counts, sizes and dates are kept as String and nothing here parses them. Java
 * serialization walks the whole graph, so LymphNode, ThyroidCancerFoci and every list element must
 * stay Serializable, or writing the bean throws NotSerializableException. The lists are typed as
 * ArrayList, which is Serializable. equals and hashCode come from all these mutable fields, so
 * changing one after the bean is put in a HashSet or map key breaks lookups.
 */
data class MrSurgeryBean (
        var celiacDisease: String?=null,   //	腹腔镜
        var createTime: String?=null,   //	创建时间
        var dischargeRecordImages: ArrayList<String>?=null,  //	出院记录	列表
        var dischargedDate: String?=null,   //	出院日期
        var encroachThyroidMembrane: String?=null,   //	侵及甲状腺包膜
        var faceNumb: Boolean?=null,   //	面部麻木
        var horner: Boolean?=null,   //	Horner(瞳孔缩小)
        var id: String?=null,   //	id
        var isHaveEffusion: String?=null,   //	是否存在结节样渗出
        var isScarPhysique: String?=null,   //	是否为瘢痕体质
        var laryngealNerve: String?=null,   //	喉返神经
        var limbsConvulsion: Boolean?=null,   //	肢体抽搐
        var lymphMetastasesTotal: String?=null,   //	淋巴结转移总数个
        var lymphNodes: ArrayList<LymphNode>?=null,   //	淋巴结
        var medication: String?=null,   //	术中用药
        var neckActivity: Boolean?=null,   //	颈强直
        var operationDesc: String?=null,   //	手术过程描述
        var operationMode: String?=null,   //	手术方式
        var parathyroidGlands: String?=null,   //	甲状旁腺
        var pathologicalSubgroup: String?=null,   //	病理亚组
        var pathologicalType: String?=null,   //	病理类型
        var pathologyReportImage: ArrayList<String>?=null,   //	病理报告	列表
        var primaryFocusSize: String?=null,   //	原发灶大小
        var pronunciationCondition: Boolean?=null,   //	失音
        var rlnDetect: Boolean?=null,   //	喉返神经是否探查
        var sickroomType: String?=null,   //	病房类型
        var surgeonDoctor: String?=null,   //	手术医生
        var surgeryCount: String?=null,   //	手术次数
        var surgeryDate: String?=null,   //	手术日期
        var surgeryHospitalId: String?=null,   //	手术医院id
        var surgeryHospitalName: String?=null,   //	手术医院名称
        var surgeryRange: String?=null,   //	手术范围
        var surgicalIncision: ArrayList<String>?=null,   //	手术切口
        var surgicalIncisionHeal: String?=null,   //	切口愈合情况
        var thyroidCancerFocis: ArrayList<ThyroidCancerFoci>?=null,  //	甲状腺癌灶	列表
        var tracheaFistula: Boolean?=null,   //	气管切开
        var tumorInvasion: Boolean?=null,   //	肿瘤侵犯周围组织
        var tumorMetastasis: Boolean?=null,   //	肿瘤远处转移
        var useNanoCarbon: Boolean?=null,  //	是否使用纳米碳
        var vascularInvasion: Boolean?=null,   //	血管侵犯
        var vascularInvasionNum: String?=null,      //	   血管侵犯数
) : Serializable {
    /**
     *
     * @property dyeBlackNumber String?   //	染黑数
     * @property lymphPosition String?   //	淋巴结的位置
     * @property lymphPositionDetail String?   //	淋巴结的位置详情
     * @property mustDiameter String?    //	必送直径
     * @property positiveNumber String?  //	阳性数
     * @property sweepNumber String?    //	清扫数
     */
    data class LymphNode (
            var dyeBlackNumber: String? = null,  //	染黑数
            var lymphPosition: String? =null, //	淋巴结的位置
            var lymphPositionDetail: String? = null,  //	淋巴结的位置详情
            var mustDiameter: String?=null,   //	必送直径
            var positiveNumber: String?=null,   //	阳性数
            var sweepNumber: String?=null   //	清扫数
    ) : Serializable

    /**
     *
     * @property involve ArrayList<String>?    //	累及
     * @property isInvolving Boolean?    //	是否累及其他甲状腺组织
     * @property thyroidPositionD String?   //	甲状腺癌灶的位置  大小D
     * @property thyroidPositionL String?  //	甲状腺癌灶的位置  大小L
     * @property thyroidPositionR String?   //	甲状腺癌灶的位置  大小R
     */
    data class ThyroidCancerFoci (
            var involve: ArrayList<String>? =null,  //	累及
            var isInvolving: Boolean? =null, //	是否累及其他甲状腺组织
            var thyroidPositionD: String? =null, //	甲状腺癌灶的位置	大小D
            var thyroidPositionL: String? =null, //	甲状腺癌灶的位置  大小L
            var thyroidPositionR: String? =null //	甲状腺癌灶的位置  大小R
    ) : Serializable
}
