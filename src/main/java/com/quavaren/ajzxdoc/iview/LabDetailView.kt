/*
 * Extends BaseView with one abstract member taking a non-null list of
 * SurgeryDetailBean.Data.ViewDate.TypeValue.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean

import java.util.ArrayList

interface LabDetailView:BaseView {
    fun setLabDetail(datas:ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>)
}
