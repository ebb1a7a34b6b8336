/*
 * Receives a non-null java.util.ArrayList of ExpertDocAllTimeBean items through setTimes, its only
 * member.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.ExpertDocAllTimeBean

import java.util.ArrayList

interface ServeTabView : BaseView {
    fun setTimes(list: ArrayList<ExpertDocAllTimeBean>)
}
