/*
 * One abstract callback whose elements are the nested PunchDetailBean.Data.ViewData type.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.PunchDetailBean

import java.util.ArrayList

interface PunchDetailView : BaseView {
    fun setDatas(datas: ArrayList<PunchDetailBean.Data.ViewData>)
}
