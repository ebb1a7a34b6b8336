/*
 * Holds one doctor-team response as mutable, all-nullable properties: a doctor's own profile and
 * team flags, plus a nested list of member records. Every parameter defaults to null, so on the
 * JVM Kotlin also generates a no-argument constructor and fields can be filled one by one.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

/**
 * Data-class equality and hashing cover all fifteen properties, including teamMemberList compared
 * element by element, so changing any var changes the hash code.
 */
data class TeamInfoBean(
    var consultOpenFlag: Boolean? = null,
    var doctorId: String? = null,
    var doctorName: String? = null,
    var doctorTitleDesc: String? = null,
    var followOpenFlag: Boolean? = null,
    var headImg: String? = null,
    var hospitalDeptId: String? = null,
    var hospitalDeptName: String? = null,
    var hospitalId: String? = null,
    var hospitalName: String? = null,
    var joinTeamFlag: Boolean? = null,
    var leaderFlag: Boolean? = null,
    var teachingTitleDesc: String? = null,
    var teamMemberList: ArrayList<TeamMember>? = null,
    var teamId: String? = null
) {
    /**
     * Nested, not inner, so a member holds no reference to its team object; share ratios and times
     * stay strings and are never parsed here.
     */
    data class TeamMember(
        var appFlag: Boolean? = null,
        var doctorTitleDesc: String? = null,
        var appOpenId: String? = null,
        var consultOpenFlag: Boolean? = null,
        var consultShareRatio: String? = null,
        var createTime: String? = null,
        var doctorTeamMemberId: String? = null,
        var followOpenFlag: Boolean? = null,
        var followShareRatio: String? = null,
        var headImg: String? = null,
        var hospitalDeptId: String? = null,
        var hospitalDeptName: String? = null,
        var hospitalId: String? = null,
        var hospitalName: String? = null,
        var joinTime: String? = null,
        var leaderDoctorId: String? = null,
        var leaderDoctorName: String? = null,
        var memberDoctorId: String? = null,
        var memberDoctorName: String? = null,
        var mobile: String? = null,
        var mpFlag: Boolean? = null,
        var mpOpenId: String? = null,
        var quitTime: String? = null,
        var state: Int? = null,
        var subscribeFlag: Boolean? = null,
        var teamId: String? = null,
        var teamName: String? = null
    )
}
