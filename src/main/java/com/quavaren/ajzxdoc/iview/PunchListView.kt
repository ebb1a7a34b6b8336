/*
 * One abstract callback that receives a non-null list of PunchListBean.Data.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.PunchListBean

import java.util.ArrayList

interface PunchListView : BaseView {
    fun setList(datas: ArrayList<PunchListBean.Data>)
}
