package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzxdoc.iview.SurgeryListView
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean
import com.quavaren.ajzxdoc.module.SurgeryListModule

/**
 *@描述      手术列表
 */
class SurgeryListPresenter : BasePresenter<SurgeryListModule, SurgeryListView>(), SurgeryListView {
    /**
     * This class uses the mymvp BasePresenter, so the module is built here; it must be assigned
     * before its view is set so its results come back to this presenter.
     */
    override fun createModule() {
        module = SurgeryListModule()
        module.view = this
    }

    fun getList(c: Context, pid: String) {
        module.getList(c, pid)
    }

    override fun noData() {
        view?.noData()
    }

    override fun getList(surgeryListBean: SurgeryListBean) {
        view?.getList(surgeryListBean)
    }
}
