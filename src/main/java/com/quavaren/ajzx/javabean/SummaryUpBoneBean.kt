/*
 * Carries one summary record as nullable text fields plus photo strings, and supports Java
 * serialization.
 */
package com.quavaren.ajzx.javabean

import java.io.Serializable

data class SummaryUpBoneBean(
    var createTime: String? = null,
    var examDate: String? = null,
    var id: String? = null,
    var photos: ArrayList<String>? = arrayListOf(),
    var tSource: String? = null,
    var zSource: String? = null,
    var judge: String? = null,
    var planId: String? = null
):Serializable
