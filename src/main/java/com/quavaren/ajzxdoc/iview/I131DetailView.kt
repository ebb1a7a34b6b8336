/*
 * Extends BaseView with one abstract member taking a non-null I131DetailBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.I131DetailBean

interface I131DetailView:BaseView {
    fun setDetail(i131DetailBean: I131DetailBean)
}
