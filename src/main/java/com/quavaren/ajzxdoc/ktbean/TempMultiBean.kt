/*
 * Holds a list entry whose item type for a multi-type adapter comes from type, with string and
 * TempBean lists that start empty.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TempMultiBean(
        var type: Int? = null,
        var datas: ArrayList<String>? = arrayListOf(),
        var content: String? = null,
        var name: String? = null,
        var mutiDatas: ArrayList<TempBean>? = arrayListOf(),
        var level: Int? = null
) : MultiItemEntity {
    override val itemType: Int get() {
        // When type is null, the entry reports -1 as its item type.
        return type ?: -1
    }
}
