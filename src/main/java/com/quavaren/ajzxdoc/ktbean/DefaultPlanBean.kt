/*
 * Models a response listing plan days, each with its own plan entries.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DefaultPlanBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: Any?
) {

    data class Data(
        var PLAN_DAY: String?,
        var REMIND_TYPE: Int?,
        var planInfo: ArrayList<PlanInfoBean>?
    ) {
        /**
         * Non-null itemType, required by MultiItemEntity, lets a multi-type adapter pick each
         * entry's layout.
         */
        data class PlanInfoBean(
            var itemName: String?,
            override var itemType: Int,
            var itemValue: ArrayList<String>?,
            var value: String?
        ) : MultiItemEntity
    }

}
