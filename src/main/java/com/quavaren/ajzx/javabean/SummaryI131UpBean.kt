/*
 * Holds one treatment record as nullable strings, string lists and a nullable Boolean flag.
 */
package com.quavaren.ajzx.javabean

import java.io.Serializable
import java.util.ArrayList

/**
 * useI131 is a nullable Boolean, so null is a third state apart from true and false; every default
 * is null.
 */
data class SummaryI131UpBean (
    var createTime: String? = null,
    var absorptivity: String? = null,
    var adverseReactions: ArrayList<String>? = null,
    var id: String? = null,
    var purposes: ArrayList<String>? = null,
    var photos: ArrayList<String>? = null,
    var treatCount: String? = null,
    var treatDate: String? = null,
    var treatDose: String? = null,
    var useI131: Boolean? = null,
    var planId: String? = null
) : Serializable
