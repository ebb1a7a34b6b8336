/*
 * Extends BaseView with one abstract member taking a non-null SurgeryDetailBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean

interface IllFileDetailView:BaseView {
    fun setData(surgeryDetailBean: SurgeryDetailBean)
}
