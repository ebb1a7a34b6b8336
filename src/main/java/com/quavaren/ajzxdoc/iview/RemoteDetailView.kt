/*
 * One abstract callback that delivers a non-null RemoteDetailBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean

interface RemoteDetailView : BaseView {
    fun setData(bean: RemoteDetailBean)
}
