/*
 * Holds online consultation settings: first-reply, free and paid options, team-joining flags and a
 * team member list. Every property is nullable and defaults to null, so an unset field stays null.
 */
package com.quavaren.ajzxdoc.ktbean.response

// 在线接诊设置
data class OnlineSettingsBean(
    var firstReply: Int? = null,
    var firstReplyType: String? = null,
    var freeNumber: Int? = null,
    var freeOpenFlag: Boolean? = null,
    var freeTimes: Int? = null,
    var otherHospitalOpenFlag: Boolean? = null,
    var paymentOpenFlag: Boolean? = null,
    var paymentPrice: String? = null,
    var paymentTimes: Int? = null,

    //在线诊疗疗设置》参团
    var joinTeamFlag: Boolean? = null,
    var consultOpenFlag: Boolean? = null,
    var followOpenFlag: Boolean? = null,
    var teamMembers: ArrayList<TeamMember>? = null
) {
    /**
     * One team member entry, with per-member consult and follow switches and share ratios kept as
     * strings.
     */
    data class TeamMember(
        var doctorTeamMemberId: String? = null,
        var memberDoctorId: String? = null,
        var memberDoctorName: String? = null,
        var headImg: String? = null,
        var mobile: String? = null,
        var consultOpenFlag: Boolean? = null,
        var followOpenFlag: Boolean? = null,
        var consultShareRatio: String? = null,
        var followShareRatio: String? = null,
    )
}
