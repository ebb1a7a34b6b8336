/*
 * Holds a parsed response of a code, a message and Data, whose ViewDate sections each carry
 * TypeValue entries. A TypeValue can nest more entries in typeValue and nfItem, and can carry
 * PhotoBean attachments. ViewDate and TypeValue implement MultiItemEntity, so a multi-type adapter
 * can pick each row's layout from itemType.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SurgeryDetailBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var viewDate: ArrayList<ViewDate>?
    ) {
        data class ViewDate(
            var type: Int?,
            var typeName: String?,
            var typeValue: ArrayList<TypeValue>?
        ):MultiItemEntity {
            /**
             * Takes itemType from type and falls back to 0 when type is null, so a section with no
             * type still maps to layout 0.
             */
            override val itemType: Int
                get() = type ?: 0
            /**
             * Unlike ViewDate, this itemType is a non-null constructor field that is set apart
             * from type.
             */
            data class TypeValue(
                var type: Int?,
                var typeName: String?,
                var stringValue: String?,
                var unit: String?,
                var itemName: String?,
                override var itemType: Int,
                var typeValue: ArrayList<TypeValue>?,
                var nfItem: ArrayList<TypeValue>?,
                var listValue: ArrayList<PhotoBean>?
            ) : MultiItemEntity
            data class PhotoBean(
                var ATT_ID :String?,
                var ATT_NAME :String?
            )
        }
    }
}
