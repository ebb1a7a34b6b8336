/*
 * Holds five separate lists of SummaryJgUpBean, one per field such as bloodFats or tumorMarkers;
 * each starts empty but may be set to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean

data class IllSummaryShListBean(
    var bloodFats: ArrayList<SummaryJgUpBean>? = ArrayList(),
    var bloodSugars: ArrayList<SummaryJgUpBean>? = ArrayList(),
    var boneMetabolisms: ArrayList<SummaryJgUpBean>? = ArrayList(),
    var electrolytes: ArrayList<SummaryJgUpBean>? = ArrayList(),
    var tumorMarkers: ArrayList<SummaryJgUpBean>? = ArrayList()
)
