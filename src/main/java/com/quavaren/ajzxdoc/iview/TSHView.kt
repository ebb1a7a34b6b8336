/*
 * Receives a non-null java.util.ArrayList of TSHListBean.Data items through setList, its only
 * member.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.javabean.TSHListBean

import java.util.ArrayList

interface TSHView : BaseView {
    fun setList(datas: ArrayList<TSHListBean.Data>)
}
