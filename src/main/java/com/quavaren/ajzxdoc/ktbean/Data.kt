/*
 * Record of app version fields; every field defaults to null except updateFlag, which callers must
 * always pass.
 */
package com.quavaren.ajzxdoc.ktbean

data class Data(
    val androidFlag: Boolean? = null,
    val appType: Int? = null,
    val appTypeDesc: String? = null,
    val appVersionId: Long? = null,
    val content: String? = null,
    val createTime: String? = null,
    val iosFlag: Boolean? = null,
    val packageUrl: String? = null,
    val updateFlag: Boolean,
    val versionNumber: String? = null,
    val versionState: Int? = null,
    val versionStateDesc: String? = null,
    var versionCode: Int? = null,
)
