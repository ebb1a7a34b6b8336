/*
 * Wraps a nullable code, message and list of Data records, so any absent field arrives as null.
 */
package com.quavaren.ajzxdoc.javabean

import java.util.ArrayList

data class TSHListBean (var code: Int?,
                        var data: ArrayList<Data>?,
                        var msg: String?){
    /**
     * Every field, dates and dose included, is a nullable string, so nothing here is parsed or
     * checked.
     */
    data class Data (

        var CREATE_TIME: String?,
        var DOSE: String?,
        var DRUG_NAME: String?,
        var ID: String?,
        var START_DATE: String?,
        var TSH_TARGET: String?,
        var UPDATE_DATE: String?
    )
}
