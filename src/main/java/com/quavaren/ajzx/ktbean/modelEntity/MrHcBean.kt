/*
 * Holds one exam record: judge, verdict, patient id and photos.
 */
package com.quavaren.ajzx.ktbean.modelEntity

/**
 * Every default is null, which gives a no-argument JVM constructor.
 */
data class MrHcBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var id: String? = null,
        var judge: String? = null,
        var patientId: Int? = null,
        var photos: List<String>? = null,
        var verdict: String? = null
)
