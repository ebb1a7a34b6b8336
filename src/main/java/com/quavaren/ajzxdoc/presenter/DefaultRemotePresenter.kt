/*
 * Presenter that asks DefaultRemoteModule for one page of default plans, given a page number and
 * row count, and relays the returned list to getView(), or drops it when that is null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.DefaultRemoteView
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean
import com.quavaren.ajzxdoc.module.DefaultRemoteModule

import java.util.ArrayList

class DefaultRemotePresenter : BasePresenter<DefaultRemoteModule, DefaultRemoteView>(),
    DefaultRemoteView {
    fun defaultPlan(c: Context, page: Int, rows: Int) {
        module.defaultPlan(c, page, rows)
    }

    override fun createView(): DefaultRemoteView {
        return this
    }

    override fun setData(datas: ArrayList<DefaultPlanBean.Data>) {
        getView()?.setData(datas)
    }
}
