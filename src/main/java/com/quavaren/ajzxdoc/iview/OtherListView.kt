/*
 * One abstract callback that receives a non-null list of OtherListBean.Data items.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.OtherListBean

import java.util.ArrayList

interface OtherListView : BaseView {
    fun setList(datas: ArrayList<OtherListBean.Data>)
}
