/*
 * Response holding grouped entries for a multi-item list adapter, where both each group and each
 * of its values supply an item type to that adapter.
 */
package com.quavaren.ajzxdoc.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IFBaseInfoBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    data class Data(
        var viewDate: ArrayList<ViewDate>?
    ) {
        data class ViewDate(
            var type: Int?,
            var typeName: String?,
            var typeValue: ArrayList<TypeValue>?
        ): MultiItemEntity {
            /**
             * A null type falls back to 0, so a group missing its type still reports a usable item
             * type.
             */
            override val itemType: Int
                get() = type?:0

            data class TypeValue(
                var itemName: String?,
                override var itemType: Int,
                var stringValue: String?,
                var unit: String?
            ): MultiItemEntity
        }
    }
}
