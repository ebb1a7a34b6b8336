/*
 * Models a response whose data is a list of groups, each holding items that in turn hold typed
 * name/value entries usable as multi-type adapter rows. isOpen is mutable state that starts false.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class PunchListBean(
    var code: Int?,
    var `data`: ArrayList<Data>?,
    var msg: Any?
){
    data class Data(
        var punctureExamItemList: ArrayList<PunctureExamItem>?,
        var punctureExamName: String?,
        var punctureExamType: Int?,
        var isOpen: Boolean = false

    ) {
        /**
         * True only with more than two items; a null list counts as zero, so three items give
         * true.
         */
        fun isShowMore(): Boolean {
            return (punctureExamItemList?.size?:0) > 2
        }


        data class PunctureExamItem(
            var PIERCING_ID: String?,
            var punctureExamItem: ArrayList<PunctureExamItem_2>?

        ){
            data class PunctureExamItem_2(
                var itemName: String?,
                var itemValue: String?,
                var type: Int?
            ):MultiItemEntity{
                /**
                 * A null type falls back to 0.
                 */
                override val itemType: Int
                    get() = type?:0

            }

        }


    }
}
