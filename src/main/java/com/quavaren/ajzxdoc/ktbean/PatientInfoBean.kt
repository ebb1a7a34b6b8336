/*
 * Models a response with a status code, a message and a single nested record of personal details.
 */
package com.quavaren.ajzxdoc.ktbean

data class PatientInfoBean(
    var code: Int? = null,
    var `data`: Data? =null,
    var msg: String? = null
) {
    /**
     * Every field defaults to null, so Data() can be built with no arguments, and any field may be
     * absent.
     */
    data class Data(
        var diseaseType: String? = null,
        var idEncrypt: String? = null,
        var imagePath: String? = null,
        var patientAge: Int? = null,
        var patientBirthday: String? = null,
        var patientGender: Int? = null,
        var patientName: String? = null,
        var patientWeight: Double? = null
    )
}
