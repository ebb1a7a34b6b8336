/*
 * Models a response with code, msg and a list of lab categories, each holding exam entries whose
 * typed name/value rows can feed a multi-type list adapter through itemType.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class LabListBean(
     var code: Int?,
     var `data`: ArrayList<Data>?,
     var msg: String?
) {
    data class Data(
         var labInsItemList: ArrayList<LabInsListItem>?,
         var labInsName: String?,
         var labInsType: Int?,
         var isOpen:Boolean = false
    ) {
        fun isShowMore() : Boolean {
            // Elvis binds tighter than >, so a null list counts as 0 and gives false; three
            // entries give 3 > 2, true.
            return labInsItemList?.size ?: 0 > 2
        }
        data class LabInsListItem(
             var EXAM_ID: String?,
             var labInsItem: ArrayList<LabInsItem>?
        ) {
            data class LabInsItem(
                 var itemName: String?,
                 var itemValue: String?,
                 var type: Int?
            ) : MultiItemEntity {
                override val itemType: Int get() {
                    // A null type falls back to 0, so untyped rows share view type 0.
                    return type ?: 0
                }
            }
        }
    }
}
