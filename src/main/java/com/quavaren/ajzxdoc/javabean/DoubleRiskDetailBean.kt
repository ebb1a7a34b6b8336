/*
 * Holds a response with code, msg and a nested Data record. Every field is nullable and mutable.
 */
package com.quavaren.ajzxdoc.javabean

data class DoubleRiskDetailBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * Both risk values are Int?, while tsh_target and CREATE_TIME are String?.
     */
    data class Data(
        var CREATE_TIME: String?,
//        甲状腺癌复发风险值
        var risk_of_recurrence: Int?,
//        药物副作用风险值
        var risk_of_side_effect: Int?,
//        TSH目标
        var tsh_target: String?
    )
}
