/*
 * Holds a code, a message and a list of groups, each pairing a firstLetter string with its nested
 * Hospital entries.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class HospitalListBean(
    var code: String? = null,
    var data: ArrayList<Data>? = ArrayList(),
    var message: String? = null
) {
    data class Data(
        var firstLetter: String? = null,
        var hospitals: ArrayList<Hospital>? = ArrayList()
    ) {
        data class Hospital(
            var hospitalAlias: String? = null,
            var hospitalId: String? = null,
            var hospitalInitial: String? = null,
            var hospitalName: String? = null,
            var instituteId: String? = null,
            var instituteName: String? = null
        )
    }
}
