/*
 * Holds one medication record as nullable fields, where null means not set. Calcium and vitamin D
 * entries are nested types that are also Serializable, so the whole record, nested entries
 * included, can be serialized together.
 */
package com.quavaren.ajzx.javabean

import java.io.Serializable

/**
 * 摘要 随访服药情况 用药情况
 */
data class SummaryTakeUpBean(

    var beginTakeDate: String? = null,//开始服药时间
    var calcium: Calcium? = null,//钙
    var createTime: String? = null,//创建时间
    var dailyDoseTheSame: Boolean? = null,//每日用药剂量是否一致
    var doseDifferentDesc: ArrayList<String>? = null,//每日剂量不同描述
    var doseDesc: String? = null,//剂量
    var id: String? = null,
    var levothyroxineSodiumTabletsName: String? = null,//药物名称
    var takeLevothyroxineSodiumTablets: Boolean? = null,//是否服用左旋甲状腺素钠片
    var vitaminD: VitaminD? = null//维生素D

) : Serializable {

    /**
     * Name and dosage of the calcium medicine, both kept as free strings with no parsing.
     */
    data class Calcium(
        var medicineDosage: String? = null,
        var medicineName: String? = null
    ) : Serializable

    /**
     * Has the same two string fields as Calcium, but is a separate type so the two entries cannot
     * be swapped.
     */
    data class VitaminD(
        var medicineDosage: String? = null,
        var medicineName: String? = null

    ) : Serializable
}
