/*
 * Extends BaseView with one abstract member taking a non-null list of
 * SummaryListBean.Data.DataBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.SummaryListBean

import java.util.ArrayList

interface CaseSummaryView:BaseView {
    fun setDatas(datas:ArrayList<SummaryListBean.Data.DataBean>)
}
