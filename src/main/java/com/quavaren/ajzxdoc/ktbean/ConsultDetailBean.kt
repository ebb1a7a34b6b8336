package com.quavaren.ajzxdoc.ktbean

/**
 * Detail of a consultation order as the chat's reply and refuse buttons read it.
 */
data class ConsultDetailBean(var consult: Consult? = null) {
    data class Consult(
        var consultStatus: Int? = null,
        var userManagedType: Int? = null,
        var consultType: Int? = null
    )
}
