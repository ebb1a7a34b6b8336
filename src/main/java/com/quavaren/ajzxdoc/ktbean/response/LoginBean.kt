/*
 * Holds a login response, wrapping a status code and message around nested token and id data.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class LoginBean(
    var code: Int? = null,
    var data: Data? = null,
    var message: String? = null
) {
    data class Data(
        var accessToken: String? = null,
        var doctorId: String? = null,
        var refreshToken: String? = null,
        var hospitalId: String? = null
    )
}
