/*
 * Holds a risk warning assessment with its list of exceptional log entries.
 */
package com.quavaren.ajzxdoc.ktbean.modelEntity

import java.util.ArrayList

class ChatDyModel(
    var resultsExceptionalNum: Int? = null,
    var assessTime: String? = null,
    var dynamicRiskWarningId: String? = null,
    var exceptionalLogs: ArrayList<Log>? = null
) {
    /**
     * Each entry's name is fixed, while its value can change.
     */
    data class Log(
        val dataName: String? = null,
        var dataValue: String? = null
    )
}
