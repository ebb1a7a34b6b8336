package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.IllSummaryShListBean

interface ShSummaryView : BaseView {
    /**
     * The parameter may be null, so implementers check it.
     */
    fun setData(data: IllSummaryShListBean?)
}
