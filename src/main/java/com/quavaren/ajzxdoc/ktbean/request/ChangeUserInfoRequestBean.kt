package com.quavaren.ajzxdoc.ktbean.request

/**
 * Every field defaults to null, so callers can set only some of them.
 */
data class ChangeUserInfoRequestBean(
        var doctorId: String? = null,
        var doctorName: String? = null,
        var headImg: String? = null,
        var hospitalId: String? = null,
        var specialty: String? = null,
        var synopsis: String? = null,
        var teachingTitle: String? = null)
