/*
 * Models a response whose data holds ViewData sections, each reusing SurgeryDetailBean's TypeValue
 * items, so that a multi-type list can read each section's type as its item type.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

/**
 * Des： 打点看到的是信息
 */
data class PunchDetailBean(
    var code: Int?,
    var data: Data?,
    var msg: Any?
) {
    data class Data(
        var viewData: ArrayList<ViewData>?
    ) {
        data class ViewData(
            var itemList: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>?,
            var name: String?,
            var type: Int?
        ): MultiItemEntity {
            /**
             * A null type falls back to 0, so untyped sections share the view used for item type
             * 0.
             */
            override val itemType: Int get() {
                return type ?: 0
            }
        }
    }
}
