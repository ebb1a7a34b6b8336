/*
 * Holds a doctor's details and a list of completed services, each of which reports a row type to a
 * multi-item list adapter through itemType.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MemberDetaiLBean(
    var completeServiceList: ArrayList<CompleteService>? = null,
    var doctorHeadImg: String? = null,
    var doctorId: String? = null,
    var doctorName: String? = null,
    var consultShareRatio: String? = null,
    var followShareRatio: String? = null
) {
    data class CompleteService(
        var diseaseTypeDesc: String? = null,
        var patientHeadImg: String? = null,
        var patientName: String? = null,
        var question: String? = null,
        var serviceId: String? = null,
        var sex: Int? = null,
        var specialServiceType: String? = null,
        var operationFlag: Boolean? = null,
        var describe: String? = null,
        var overTime: String? = null
    ) : MultiItemEntity {
        override val itemType: Int get() {
            // Maps specialServiceType to a view type: "consult" gives 1, while "follow", any other
            // string and null all give 2.
            return when (specialServiceType) {
                "consult" -> {
                    1
                }
                "follow" -> 2

                else -> {
                    // A null or unknown service type falls back to the same type as "follow".
                    2
                }
            }
        }

    }
}
