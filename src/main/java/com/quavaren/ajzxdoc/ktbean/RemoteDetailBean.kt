/*
 * Holds a nested response as nullable fields: a code, a message of any type, and Data with an Info
 * state plus a list of ViewDate entries, each of which can own Check records of report pictures.
 * ViewDate implements the BaseRecyclerViewAdapterHelper MultiItemEntity, so a multi-type adapter
 * can choose each entry's layout from its itemType.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RemoteDetailBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var info: Info?,
        var viewDate: List<ViewDate>?
    ) {
        data class Info(
            var state: Int?
        )

        data class ViewDate(
            var age: String?,
            var checkList: ArrayList<Check>?,
            var city: String?,
            var diseaseType: String?,
            var headImg: String?,
            var isOper: Int?,
            var memo: String?,
            var nextExam: String?,
            var provc: String?,
            var replyContent: String?,
            var nextFollowUpDate: String?,
            var realName: String?,
            var replyType: Int?,
            var sex: Int?,
            var type: Int?
        ) : MultiItemEntity {
            /**
             * The view type is taken straight from type, and a null type becomes 0, so an entry
             * without one gets the layout registered for 0.
             */
            override val itemType: Int
                get() = type ?: 0

            data class Check(
                var checkDate: String?,
                var picList: List<String>?,
                var reportName: String?
            )
        }
    }
}
