/*
 * One abstract callback that hands the implementer a non-null MemberDetaiLBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.MemberDetaiLBean

interface MemberDetailView : BaseView {
    fun setdata(data: MemberDetaiLBean)
}
