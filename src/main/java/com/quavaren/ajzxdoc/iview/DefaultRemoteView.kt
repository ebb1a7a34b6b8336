/*
 * Extends BaseView with one abstract member taking a non-null list of DefaultPlanBean.Data.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean

import java.util.ArrayList

interface DefaultRemoteView :BaseView {
    fun setData(datas:ArrayList<DefaultPlanBean.Data>)
}
