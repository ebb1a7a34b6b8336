package com.quavaren.ajzx.ktbean.websocket

//心跳
data class HeartBean(
    val msgType: String,
    var serial: String
)
