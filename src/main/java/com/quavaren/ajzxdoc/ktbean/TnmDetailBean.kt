/*
 * Wraps a code and message around Data, which holds an id and a list of Item entries.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class TnmDetailBean(var code: Int? = null, var data: Data? = null, var msg: String? = null) {
    data class Data(var id: Int? = null, var itemList: ArrayList<Item>? = null) {
        /**
         * Every field is nullable and defaults to null.
         */
        data class Item(var itemName: String? = null, var itemType: Int? = null, var itemValue: String? = null)
    }
}
