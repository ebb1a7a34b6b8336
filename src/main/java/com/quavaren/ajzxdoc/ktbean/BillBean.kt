/*
 * Nested mutable data classes: a response code and message wrapping a Data record, whose
 * STASTICS_DATA list holds colour, name, count and sum entries.
 */
package com.quavaren.ajzxdoc.ktbean

data class BillBean(
    var code:Int?,
    var data:Data?,
    var msg:String?
) {
    /**
     * Every field is nullable with no default, so callers must null-check each one; IS_SURE is its
     * only Int.
     */
    data class Data(
        var ALL_RANK:String?,
        var BEST_SERVICE_NAME:String?,
        var DOCTOR_NAME:String?,
        var HISTORY_CON_VALUE:String?,
        var HOS_NAME:String?,
        var HEAD_PIC:String?,
        var MONTH_CON_VALUE:String?,
        var IS_SURE:Int?,
        var PERCENT:String?,
        var MONTH_RANK:String?,
        var STASTICS_DATA:List<STASTICSDATA>?
    ){
        /**
         * count and sum are Strings and must be parsed before arithmetic.
         */
        data class STASTICSDATA(
            var COLOR:String?,
            var NAME:String?,
            var count:String?,
            var sum:String?
        )
    }
}
