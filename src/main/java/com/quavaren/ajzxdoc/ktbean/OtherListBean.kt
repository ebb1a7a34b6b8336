/*
 * Response model whose data list groups exam items under each exam type; every leaf item exposes
 * its type as itemType for multi-layout adapters.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OtherListBean(var code: Int?, var data: ArrayList<Data>?, var msg: Any?) {
    data class Data(var otherExamItemList: ArrayList<OtherExamItem>?,
                    var otherExamName: String?,
                    var otherExamType: Int?,
                    var isOpen: Boolean = false) {
        /**
         * The elvis operator binds before the comparison, so a null list gives false and three
         * items give true.
         */
        val isShowMore: Boolean
            get() = otherExamItemList?.size ?: 0 > 2

        data class OtherExamItem(var FCID: String?,
                                 var otherExamItem: ArrayList<OtherExamItem_2>?) {
            data class OtherExamItem_2(var itemName: String?,
                                       var itemValue: String?,
                                       var type: Int?) : MultiItemEntity {
                /**
                 * A null type falls back to view type 0.
                 */
                override val itemType: Int
                    get() = type ?: 0

                override fun toString(): String {
                    return "OtherExamItem(itemName=$itemName, itemValue=$itemValue, type=$type)"
                }
            }
        }
    }
}
