/*
 * Carries one summary entry as nullable strings plus a list of photo strings.
 */
package com.quavaren.ajzx.javabean

import java.io.Serializable
import java.util.ArrayList

/**
 * All parameters default to null, so Kotlin also generates a no-argument constructor.
 */
data class SummaryColorUpBean(
    var createTime: String? = null,
    var describe: String? = null,
    var examDate: String? = null,
    var grade: String? = null,
    var id: String? = null,
    var lymphAbnormal: String? = null,
    var photos: ArrayList<String>? = null,
    var thyroidAbnormal: String? = null,
    var verdict: String? = null,
    var planId: String? = null
) : Serializable
