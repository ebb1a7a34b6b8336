/*
 * Models a reply carrying a code, a message and optional patient details, all nullable.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * 患者基本信息
 */
data class SummaryBaseInfoBean(var code: Int? = null,
                               var data: Data? = null,
                                var msg: String? = null){
    /**
     * Patient fields; age, birthday and weight are held as strings, gender as a number.
     */
    data class Data(var patientAge:String? = null,
        var patientBirthday: String? = null,
        var patientGender: Int? = null,
        var patientName: String? =  null,
        var patientWeight: String? = null)
}
