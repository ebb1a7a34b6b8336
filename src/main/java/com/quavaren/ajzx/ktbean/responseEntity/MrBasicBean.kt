/*
 * Holds a patient's basic profile with location, hospital, disease and contact fields, plus a
 * nested Other block of period and pregnancy flags.
 */
package com.quavaren.ajzx.ktbean.responseEntity

import java.io.Serializable

/**
 * Every field defaults to null except other, so a default-built instance already carries an Other
 * whose flags are null.
 */
data class MrBasicBean(
    var birthday: String? = null,
    var cityId: String? = null,
    var cityName: String? = null,
    var diseaseType: Int? = null,
    var diseaseTypeDesc: String? = null,
    var hospitalId: String? = null,
    var hospitalName: String? = null,
    var mobile: String? = null,
    var operationFlag: Boolean? = null,
    var other: Other? = Other(),
    var patientName: String? = null,
    var provinceId: String? = null,
    var provinceName: String? = null,
    var sex: Int? = null
):Serializable{
    /**
     * Other must also be Serializable because MrBasicBean holds it, and Java serialization fails
     * on a non-serializable field.
     */
    data class Other(
        var lactationPeriod: Boolean? = null,
        var menstruation: Int? = null,
        var pregnancyPeriod: Boolean? = null
    ):Serializable
}
