/*
 * Wraps a code, a loosely typed message and a Data object, each defaulting to null.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class ShListBean(
    var code: Int? = null,
    var data: Data? = null,
    var msg: Any? = null
) {
    /**
     * Each list starts empty rather than null, though null may still be assigned.
     */
    data class Data(
        var bloodFat: ArrayList<ChildBean>? = arrayListOf(),
        var bloodSugar: ArrayList<ChildBean>? = arrayListOf(),
        var boneMetabolism: ArrayList<ChildBean>? = arrayListOf(),
        var electrolyte: ArrayList<ChildBean>? = arrayListOf(),
        var tumorMarkers: ArrayList<ChildBean>? = arrayListOf()
    ) {
        /**
         * Three optional strings, each null unless set.
         */
        data class ChildBean(
            var createTime: String? = null,
            var examId: String? = null,
            var examTime: String? = null
        )
    }
}
