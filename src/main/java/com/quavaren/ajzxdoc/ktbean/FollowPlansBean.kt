/*
 * Models a response holding a code, a message and a list of Data entries. Each entry carries
 * nested items and child lists, and acts as a row type chosen by its view value.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FollowPlansBean(var code: Int?, var data: ArrayList<Data>?, var msg: Any?) {

    data class Data(var itemList: ArrayList<Item>?, var name: String?, var view: Int?, var isCheck: Boolean?, var healContent: String?, var planDay: String?, var childList: ArrayList<TempBean>? = arrayListOf(), var takeWay: String?, var field: String? = null, var quickConfigs: ArrayList<FollowQuickConfigBean>? = null, var recurrenceLevel: Int? = null, var recurrenceDesc: String? = null) : MultiItemEntity {


        data class Item(var code: String?, var name: String?, var isCheck: Int?)

        /**
         * A null view gives type -1, so such rows share one fallback type.
         */
        override val itemType: Int
            get() = view ?: -1

    }
}
