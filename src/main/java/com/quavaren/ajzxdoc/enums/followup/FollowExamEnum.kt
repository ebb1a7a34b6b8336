/*
 * Lists follow-up examination types with codes 0 through 26 in declaration order, so each type
 * value equals the entry's ordinal. The name prefixes fna, image, lab, other and simple each cover
 * one consecutive block of codes.
 */
package com.quavaren.ajzxdoc.enums.followup

/**
 *随访检查类型
 */
enum class FollowExamEnum(var type: Int, var des: String) {

    /**
     * The fna entries take codes 0 and 1, and image entries follow at 2 to 6.
     */
    fna_thyroid(0, "甲状腺结节穿刺"),
    fna_lymph(1, "淋巴结穿刺"),
    image_colorDoppler(2, "彩超检查"),
    image_ct(3, "CT"),
    image_nmr(4, "核磁共振"),
    image_petCt(5, "petct"),
    image_radioisotopeScan(6, "核素显象"),
    /**
     * The lab entries take codes 7 to 13.
     */
    lab_thyroid(7, "甲功检查"),
    lab_tumorMarker(8, "肿瘤标志物"),
    lab_electrolyte(9, "电解质"),
    lab_bloodSugar(10, "血糖"),
    lab_bloodFat(11, "血脂"),
    lab_boneMetabolism(12, "骨代谢"),
    lab_otherExam(13, "其他检测"),
    /**
     * The other entries take codes 14 to 20.
     */
    other_boneDensity(14, "骨密度"),
    other_cardiacUltrasound(15, "心脏超声"),
    other_coronaryCt(16, "冠脉CT"),
    other_coronaryRadiography(17, "冠脉造影"),
    other_dynamicEcg(18, "动态心电图"),
    other_ecg(19, "心电图"),
    other_gene(20, "基因检查"),
    /**
     * The simple entries run from 21 to the last code, 26.
     */
    simple_cardiovascular(21, "其他心血管检查"),
    simple_i131(22, "i131"),
    simple_medicineTakeLog(23, "服药记录"),
    simple_physique(24, "体格检查"),
    simple_surgery(25, "手术信息"),
    simple_tnm(26, "tnm分期");

}
