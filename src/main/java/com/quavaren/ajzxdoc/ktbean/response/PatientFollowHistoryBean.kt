/*
 * Holds a patient's follow-up history as a nullable list of entries whose fields all default to
 * null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class PatientFollowHistoryBean(
    var content: ArrayList<Content>? = null
) {
    /**
     * One follow-up entry; dates and descriptions stay plain strings.
     */
    data class Content(
        var applySendTime: String? = null,
        var canChangePlan: Boolean? = null,
        var chemistryDesc: String? = null,
        var followupCount: Int? = null,
        var followupId: String? = null,
        var imageDesc: String? = null,
        var nextPlanDate: String? = null,
        var otherDesc: String? = null,
        var thyroidDesc: String? = null
    )
}
