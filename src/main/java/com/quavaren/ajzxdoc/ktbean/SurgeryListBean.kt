/*
 * Holds a parsed list response in which each Data entry pairs an OP_ID with Items. Each Item's
 * non-null itemType lets a multi-type adapter choose its row layout.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SurgeryListBean(
        var code: Int?,
        var `data`: ArrayList<Data>?,
        var msg: Any?
) {
    data class Data(
            var OP_ID: String?,
            var itemList: ArrayList<Item>?
    ) {
        data class Item(
                var itemName: String?,
                override var itemType: Int,
                var itemValue: String?
        ): MultiItemEntity
    }
}
