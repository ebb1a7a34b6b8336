/*
 * Nests summary entries under data, beside a code and a message.
 */
package com.quavaren.ajzx.javabean

/**
 * There are no defaults, so callers must pass every argument, null included.
 */
data class SummaryListBean (
    var code: Int?,
    var data: Data?,
    var message: String?
){
    data class Data(
        var list: ArrayList<DataBean>?
    ) {
        data class DataBean(
            var createTime: String?,
            var illnessSummaryId: String?,
            var illnessSummaryName: String?,
            var isCheck: Boolean?
        )
    }
}
