/*
 * Holds one dated exam record: a judge string and photos.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable
import java.util.ArrayList

/**
 * Photos use java.util.ArrayList, which is Serializable, so they serialize with the record.
 */
data class MrHeartBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var id: String? = null,
        var judge: String? = null,
        var photos: ArrayList<String>? = null
) : Serializable
