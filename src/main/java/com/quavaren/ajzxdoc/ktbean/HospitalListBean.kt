/*
 * Response envelope whose data groups Hospital entries under a firstLetter, each Hospital holding
 * hosId, hosName and hosIdEncrypt.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; the lists
 * start empty but can still be set to null.
 */
data class HospitalListBean(
    var code: Int? = null,
    var `data`: ArrayList<Data>? = arrayListOf(),
    var message: String? = null
) {
    data class Data(
        var firstLetter: String? = null,
        var hospitals: ArrayList<Hospital>? = arrayListOf()
    ) {
        data class Hospital(
            var hosId: String? = null,
            var hosName: String? = null,
            var hosIdEncrypt : String? = null
        )
    }
}
