/*
 * Declares two required callbacks: getList hands over a non-null SurgeryListBean, and noData takes
 * no argument.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean

interface SurgeryListView : BaseView {
    fun getList(surgeryListBean: SurgeryListBean)
    fun noData()
}
