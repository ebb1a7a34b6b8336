/*
 * Holds an uploaded exam report: dates, ids, photo strings and measured items; both lists start
 * empty but stay nullable.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * 检查检验报告上传
 */
data class SummaryJgUpBean(var createTime: String? = null,
                           var examDate: String? =null,
                           var id: String? = null,
                           var optionValues: ArrayList<OptionValue>? = ArrayList(),
                           var photos : ArrayList<String>? = ArrayList(),
                           var planId: String? =null){
    /**
     * One measured item; every field, values included, is a nullable string.
     */
    data class OptionValue(var name: String? =null,
                           var option: String? =null,
                           var unit:  String? =null,
                           var values: String? =null)
}
