/*
 * Describes one doctor with hospital, department and team identifiers and names, each nullable and
 * defaulting to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class AvailableDocBean(
        var doctorId: String? = null,
        var doctorName: String? = null,
        var hospitalDeptId: String? = null,
        var hospitalDeptName: String? = null,
        var hospitalId: String? = null,
        var hospitalName: String? = null,
        var jonTeamFlag: Boolean? = null,
        var teamId: String? = null,
        var teamName: String? = null,
        var doctorImg: String? = null)
