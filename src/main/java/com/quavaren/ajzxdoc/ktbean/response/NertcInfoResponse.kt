/*
 * Holds an app key and secret, an IM token and user id, and channel and task ids, all nullable and
 * null by default.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class NertcInfoResponse(
        var appKey: String? = null,
        var appSecret: String? = null,
        var channelName: String? = null,
        var imToken: String? = null,
        var imUserId: Long? = null,
        var channelId: String? = null,
        var taskId: String? = null
)
