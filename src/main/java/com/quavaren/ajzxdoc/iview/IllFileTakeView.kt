/*
 * Extends BaseView with one abstract member taking a non-null list of IllFileTakeListBean.Data.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.IllFileTakeListBean

import java.util.ArrayList

interface IllFileTakeView:BaseView {
    fun setData(datas: ArrayList<IllFileTakeListBean.Data>)
}
