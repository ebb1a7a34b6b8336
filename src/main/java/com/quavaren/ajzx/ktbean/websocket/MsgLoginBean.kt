/*
 * Holds a numeric message type, a serial and a body of business, user and client fields.
 */
package com.quavaren.ajzx.ktbean.websocket

data class MsgLoginBean(
    val msgType: Int,
    val serial: String,
    val body: Body
) {
    data class Body(
        val businessId: String,
        val businessType: Int,
        val userType: Int,
        var userId: String,
        var clientType: Int
    )
}
