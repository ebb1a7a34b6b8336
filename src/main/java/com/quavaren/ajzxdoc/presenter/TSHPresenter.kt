package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzxdoc.iview.TSHView
import com.quavaren.ajzxdoc.javabean.TSHListBean
import com.quavaren.ajzxdoc.module.TSHModule

class TSHPresenter : BasePresenter<TSHModule, TSHView>(), TSHView {
    /**
     * The module must exist before its view is set; after that this presenter receives its results
     * and relays them to view.
     */
    override fun createModule() {
        module = TSHModule()
        module.view = this
    }

    fun getList(c: Context, pid: String) {
        module.getList(c, pid)
    }

    override fun setList(datas: ArrayList<TSHListBean.Data>) {
        view?.setList(datas)
    }
}
