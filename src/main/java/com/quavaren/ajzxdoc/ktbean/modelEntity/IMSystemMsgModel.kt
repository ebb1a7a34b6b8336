package com.quavaren.ajzxdoc.ktbean.modelEntity

/**
 *@filename:IMSystemMsgModel
 *Function：IM消息的系统消息体
 */
data class IMSystemMsgModel(
    //付款
    var notifyDesc: String?=null,
    //1已付款，2已退款
     var notifyType: Int?=null
)
