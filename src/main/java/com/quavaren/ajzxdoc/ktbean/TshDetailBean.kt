/*
 * Wraps a status code, message and optional drug record with dose, dates and TSH target.
 */
package com.quavaren.ajzxdoc.ktbean

data class TshDetailBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    data class Data(
        var DOSE: String?,
        var DRUG_NAME: String?,
        var ID: String?,
        var START_DATE: String?,
        var TSH_TARGET: String?,
        var UPDATE_DATE: String?,
        var OTHER_DRUG_NAME: String
    )
}
