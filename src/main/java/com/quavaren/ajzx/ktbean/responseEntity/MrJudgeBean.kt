/*
 * Holds yes/no answers about medical and exposure history as nullable Booleans.
 */
package com.quavaren.ajzx.ktbean.responseEntity

/**
 * Each flag has three states: true, false, or null when no answer was set. Null is also the
 * default, so callers must handle null separately from false.
 */
data class MrJudgeBean(
    //吸烟史
    var smokingHistory: Boolean? = null,
    //肾上腺疾病
    var adrenalGlandsHistory: Boolean? = null,
    //血脂疾病
    var bloodFatHistory: Boolean? = null,
    //高血压
    var bloodPressureHistory: Boolean? = null,
    //糖尿病
    var bloodSugarHistory: Boolean? = null,
    //是否做过乳腺疾病检查
    var breastHistory: Boolean? = null,
    //肺炎
    var lungHistory: Boolean? = null,
    //甲状旁腺疾病
    var parathyroidHistory: Boolean? = null,
    //垂体腺瘤
    var pituitaryHistory: Boolean? = null,
    //放射线暴露史
    var radiationHistory: Boolean? = null,
    //亲戚甲状腺疾病家族史
    var relativesThyroidHistory: Boolean? = null,
    //高尿酸血症
    var uricAcidHistory: Boolean? = null
)
