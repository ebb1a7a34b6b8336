/*
 * Envelope with a code, an untyped msg and one nested Data, which holds a plan id, a status,
 * refusal text and an ApplyInfo.
 */
package com.quavaren.ajzx.javabean

data class FollowUpStatusBean(
        var code: Int?,
        var `data`: Data?,
        var msg: Any?
) {

    data class Data(
            var planId: String?,
            var status: Int?,
            var applyInfo:ApplyInfo?,
            var refuseReason: String?,
    ) {

        data class ApplyInfo(
                var realName: String?,
                var sex: Int?,
                var weight: String?,
                var hosName: String?,
                var age: String?,
                var leaveHospitalList: ArrayList<String>?= ArrayList(),
        )
    }
}
