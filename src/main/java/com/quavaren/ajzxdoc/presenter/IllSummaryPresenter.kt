/*
 * Asks IllSummaryModule for the summary of a given pid and hands the resulting SummaryDataBean to
 * the view; the presenter implements IllSummaryView itself.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.IllSummaryView
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean
import com.quavaren.ajzxdoc.module.IllSummaryModule

class IllSummaryPresenter : BasePresenter<IllSummaryModule, IllSummaryView>(), IllSummaryView {
    /**
     * If view is null at this moment, the bean is dropped.
     */
    override fun setData(summaryDataBean: SummaryDataBean) {
        view?.setData(summaryDataBean)
    }

    override fun createView(): IllSummaryView {
        return this
    }

    fun getData(c:Context,pid:String){
        module.getData(c,pid)
    }
}
