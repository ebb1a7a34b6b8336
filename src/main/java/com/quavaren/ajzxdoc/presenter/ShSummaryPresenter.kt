/*
 * Requests the summary list for an id through ShSummaryModule and forwards the possibly null
 * IllSummaryShListBean to the view, leaving null handling to the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.ShSummaryView
import com.quavaren.ajzxdoc.ktbean.response.IllSummaryShListBean
import com.quavaren.ajzxdoc.module.ShSummaryModule

class ShSummaryPresenter : BasePresenter<ShSummaryModule, ShSummaryView>(), ShSummaryView {
    override fun createView() = this

    fun getList(c: Context, id: String) {
        module.getList(c, id)
    }

    override fun setData(shlistbean: IllSummaryShListBean?) {
        view?.setData(shlistbean)
    }
}
