/*
 * Wraps a code and an untyped msg around a list of Data records, each holding Item entries.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class TnmListBean(var code: Int? = null, var data: ArrayList<Data>? = null, var msg: Any? = null) {
    /**
     * itemList starts as an empty list rather than null.
     */
    data class Data( var id: String? = null,
                     var itemList: ArrayList<Item>? = ArrayList()) {
        /**
         * itemType has no default, so every Item must be given one; MultiItemEntity exposes it to
         * multi-type adapters.
         */
        data class Item( var itemName: String? = null,  override var itemType: Int,  var itemValue: String? = null) : MultiItemEntity
    }
}
