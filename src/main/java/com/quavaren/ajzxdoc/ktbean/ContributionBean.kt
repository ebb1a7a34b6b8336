/*
 * Holds a nested record: a code and message around a Data block, whose detail list and per-type
 * total list both tag entries with an integer CON_TYPE.
 */
package com.quavaren.ajzxdoc.ktbean

data class ContributionBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * Every field here is nullable, so callers must null-check before reading.
     */
    data class Data(
        var CON_VALUE_DETAIL: List<IncomeBean>?,
        var TOTAL_CON_VALUE: String?,
        var DCE_ID: String?,
        var TYPE_TOTAL_CON_VALUE: List<TotalIncomeBean>?
    ) {
        data class IncomeBean(
            var CON_TYPE: Int?,
            var CON_VALUE: String?,
            var CREATE_TIME: String?
        )

        data class TotalIncomeBean(
            var CON_TYPE: Int?,
            var TOTAL_CON_VALUE: String?
        )
    }
}
