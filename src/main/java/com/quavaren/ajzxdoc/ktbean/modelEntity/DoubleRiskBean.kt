package com.quavaren.ajzxdoc.ktbean.modelEntity

/**
 *@filename:DoubleRiskBean
*/
data class DoubleRiskBean(
     var createTime: String? = null,
     var evaluationId: String? = null,
     var patientPackId: String? = null,
     var riskOfRecurrence: Int? = null,
     var riskOfSideEffect: Int? = null,
     var tshTarget: String? = null,
     var updateTime: String? = null,
    //是否被选中
    var selected: Boolean? = null,
    /**
     * 该问卷的评估次数
     */
    var evaNum:Int? = null

)
