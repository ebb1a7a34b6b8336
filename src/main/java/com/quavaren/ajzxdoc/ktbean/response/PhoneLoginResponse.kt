/*
 * Holds the tokens and doctor id returned by a phone login, all nullable.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class PhoneLoginResponse(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var doctorId: String? = null,
)
