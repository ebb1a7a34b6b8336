/*
 * Nullable patient fields, null by default; age and gender are Ints, while birthday and weight are
 * Strings.
 */
package com.quavaren.ajzx.javabean

data class SummaryBasicUpBean(
    var patientAge: Int? = null,
    var patientBirthday: String? = null,
    var patientGender: Int? = null,
    var patientName: String? = null,
    var patientWeight: String? = null
)
