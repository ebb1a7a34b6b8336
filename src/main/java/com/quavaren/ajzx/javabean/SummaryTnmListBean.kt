package com.quavaren.ajzx.javabean

/**
 * 摘要-手术/术后记录-/随访-分期数据封装
 */
class SummaryTnmListBean(
    var code: Int? = null,
    var msg: String? = null,
    var data: ArrayList<SummaryTnmUpBean>? = null
) {
}
