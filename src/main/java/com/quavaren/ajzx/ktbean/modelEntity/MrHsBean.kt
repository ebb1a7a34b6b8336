/*
 * Holds one exam record with the same fields as MrHcBean, but photos are typed as ArrayList.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import java.util.ArrayList

/**
 * Not Serializable, unlike MrHeartBean and MrFatBean.
 */
data class MrHsBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var id: String? = null,
        var judge: String? = null,
        var patientId: Int? = null,
        var photos: ArrayList<String>? = null,
        var verdict: String? = null
)
