/*
 * Receives a non-null TshDetailBean through setDetail, the only declared member.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.TshDetailBean

interface TshDetailView : BaseView {
    fun setDetail(tshDetailBean: TshDetailBean)
}
