/*
 * Extends BaseView with one abstract member taking a non-null list of LabListBean.Data.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.LabListBean

import java.util.ArrayList

interface LabListView: BaseView {
    fun setList(datas:ArrayList<LabListBean.Data>)
}
