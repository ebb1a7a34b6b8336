/*
 * Wraps a required CommitConfirmBean plan with optional id and num; isFill defaults to false.
 */
package com.quavaren.ajzxdoc.ktbean

import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean

data class PlanMsgBean(
    var plans: CommitConfirmBean,
    var isFill: Boolean? = false, // 是否是填写的状态
    var id: String? = null,
    var num: String? = null
)
