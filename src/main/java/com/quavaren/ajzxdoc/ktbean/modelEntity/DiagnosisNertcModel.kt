package com.quavaren.ajzxdoc.ktbean.modelEntity

/**
 * 通话信息model
 */
data class DiagnosisNertcModel(
    var channelName: String? = null,
    var channelId: String? = null,
    var callType: Int? = null,//通话类型
    var taskId: String? = null,
    var channelState: Int? = null,
    var callState: Int? = null
)
