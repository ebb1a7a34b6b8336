/*
 * Receives a non-null java.util.ArrayList of TnmListBean.Data items through setDatas, its only
 * member.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.TnmListBean

import java.util.ArrayList

interface TNMView : BaseView {
    fun setDatas(datas: ArrayList<TnmListBean.Data>)
}
