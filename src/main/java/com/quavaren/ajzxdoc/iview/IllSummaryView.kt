/*
 * Extends BaseView with one abstract member taking a non-null SummaryDataBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean

interface IllSummaryView:BaseView {
    fun setData(summaryDataBean: SummaryDataBean)
}
