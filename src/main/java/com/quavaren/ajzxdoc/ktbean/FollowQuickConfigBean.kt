/*
 * Immutable record pairing a configuration name with option codes, options text, creator and
 * creation time.
 */
package com.quavaren.ajzxdoc.ktbean

data class FollowQuickConfigBean(
    val configName: String,
    val configOptionCodes: ArrayList<String>,
    val configOptions: String,
    val createTime: String,
    val creatorName: String
)
