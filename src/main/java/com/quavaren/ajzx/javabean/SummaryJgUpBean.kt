/*
 * Describes one exam record and its result rows, all in mutable nullable properties.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

/**
 * Both list properties start empty, not null.
 */
data class SummaryJgUpBean(
        var examDate: String? = null,//	检查时间
        var examId: String? = null,//	检查ID
        var photo: ArrayList<String>? = arrayListOf(),//	照片URL
        var resultDisplayVos: ArrayList<ResultDisplayVo>? = arrayListOf(),
        var createTime: String? = null
) {
    /**
     * Nested result row; every property has a default, so it builds with no arguments.
     */
    data class ResultDisplayVo(
            var name: String? = null,//	名称
            var code: String? = null,//	编码
            var unit: String? = null,
            var value: String? = null,
            var units: ArrayList<String>? = arrayListOf(),
    )
}
