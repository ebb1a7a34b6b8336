/*
 * Presenter that asks ContributionModule for data for a given exchange year and month and relays
 * the resulting ContributionBean to getView(), or drops it when that is null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.ContributionView
import com.quavaren.ajzxdoc.ktbean.response.ContributionBean
import com.quavaren.ajzxdoc.module.ContributionModule

class ContributionPresenter : BasePresenter<ContributionModule, ContributionView>(),
    ContributionView {
    fun getData(c: Context, exchangeYear: Int, exchangeMonth: Int) {
        module.getData(c, exchangeYear, exchangeMonth)
    }

    override fun setData(data: ContributionBean) {
        getView()?.setData(data)
    }

    override fun createView(): ContributionView {
        return this
    }
}
