/*
 * Models a response made of a status code, a message and a payload. The payload holds a list of
 * detail entries and one set of numeric counters. Each entry implements MultiItemEntity, so a
 * multi-type list adapter picks its layout from TYPE.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamMateDetailBean(
        var code: Int?,
        var data: Data?,
        var msg: String?
) {
    data class Data(
            var COMPLETE_INFO: List<COMPLETEINFO?>?,
            var NUM_DATA: NUMDATA?
    ) {
        data class COMPLETEINFO(
                var DES: String?,
                var DISEASE_TYPE: String?,
                var HEADIMGURL: String?,
                var ID: String?,
                var IS_OPER: Int?,
                var OVER_TIME: String?,
                var REAL_NAME: String?,
                var SEX: Int?,
                var TIMES: String?,
                var TYPE: Int?
        ) : MultiItemEntity {
            override val itemType: Int get() {
                // When TYPE is null, the entry reports -1 as its item type.
                return TYPE ?: -1
            }
        }

        data class NUMDATA(
                var COMMISION_RATIO: Int?,
                var CON_NUM: Int?,
                var FOLLOW_NUM: Int?,
                var FOLLOW_RATIO: Int?
        )
    }
}
