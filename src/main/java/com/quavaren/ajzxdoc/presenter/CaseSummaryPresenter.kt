/*
 * Fetches pages of case summaries for a pid through CaseSummaryModule and forwards each page's
 * items to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzx.javabean.SummaryListBean
import com.quavaren.ajzxdoc.iview.CaseSummaryView
import com.quavaren.ajzxdoc.module.CaseSummaryModule

class CaseSummaryPresenter : BasePresenter<CaseSummaryModule, CaseSummaryView>(), CaseSummaryView {
    /**
     * Each page replaces the data given to the view. This layer does not add pages together.
     */
    override fun setDatas(datas: ArrayList<SummaryListBean.Data.DataBean>) {
        view?.setDatas(datas)
    }

    override fun createView(): CaseSummaryView {
        return this
    }

    /**
     * The page number and pid go straight to the module in the same order.
     */
    fun getList(page: Int, pid: String, c: Context) {
        module.getList(page, pid, c)
    }
}
