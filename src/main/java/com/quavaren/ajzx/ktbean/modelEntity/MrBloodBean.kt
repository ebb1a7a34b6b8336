/*
 * Holds one examination record as nullable strings that all default to null, so it can be built
 * empty and filled field by field, and Serializable lets MRListBean carry it.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

data class MrBloodBean(var createTime: String? = null,
                       var ac: String? = null,
                       var ci: String? = null,
                       var examDate: String? = null,
                       var fek: String? = null,
                       var hoi: String? = null,
                       var id: String? = null,
                       var mst: String? = null,
                       var n: String? = null,
                       var pp: String? = null
):
    Serializable
