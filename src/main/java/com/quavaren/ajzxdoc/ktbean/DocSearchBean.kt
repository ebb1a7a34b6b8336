/*
 * Models a paged doctor search response: rows holds the returned doctors and total a separate
 * count.
 */
package com.quavaren.ajzxdoc.ktbean

data class DocSearchBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {

    data class Data(
        var rows: ArrayList<DocListBean>?,
        var total: Int?
    ) {

        /**
         * Each row describes one doctor with two hospital-name fields.
         */
        data class DocListBean(
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var HEAD_PIC: String?,
            var OTHER_HOS_NAME: String?,
            var REGDATE: String?,
            var HOS_NAME: String?

            ) {}
    }
}
