/*
 * Holds a response whose data carries a list of patient rows and a total count, where each row
 * also serves as a multi-type adapter item.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MyPatientBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    data class Data(
        var rows: ArrayList<PatientBean>?,
        var total: Int?
    ) {
        data class PatientBean(
            var AGE: Int?,
            var DISEASE_TYPE: String?,
            var IS_OPER: Int?,
            var PATIENTID: String?,
            var REAL_NAME: String?,
            var SEX: Int?,
            var HEADIMGURL: String?,
            var search: Int?   // used as the adapter item type
        ) : MultiItemEntity{
            /**
             * A null search yields item type 0, so rows lacking that field use the same type as
             * rows where it is 0.
             */
            override val itemType: Int
                get() = search ?: 0

        }
    }
}
