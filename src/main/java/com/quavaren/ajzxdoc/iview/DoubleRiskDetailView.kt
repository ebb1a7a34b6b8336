/*
 * Extends BaseView with one abstract member taking a non-null DoubleRiskDetailBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskDetailBean

interface DoubleRiskDetailView: BaseView
{

    fun setResult(data:DoubleRiskDetailBean)
}
