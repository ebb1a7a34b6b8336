/*
 * Extends BaseView with one abstract member taking a non-null DynamicDetailBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.DynamicDetailBean

interface DynamicDetailView:BaseView {
    fun setDetail(dynamicDetailBean: DynamicDetailBean)
}
