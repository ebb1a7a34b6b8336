/*
 * Passes MRI list requests to MriListModule and passes the returned list back to its own view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzxdoc.iview.MriListView
import com.quavaren.ajzxdoc.ktbean.MRIListBean
import com.quavaren.ajzxdoc.module.MriListModule

class MriListPresenter : BasePresenter<MriListModule, MriListView>(), MriListView {

    override fun createModule() {
        module = MriListModule()
        // Without this assignment, the module's view?.setList call finds no view and the list is
        // lost.
        module.view = this
    }

    fun getDatas(c: Context, pid: String) {
        module.getDatas(c, pid)
    }

    override fun setList(datas: ArrayList<MRIListBean.Data>) {
        view?.setList(datas)
    }
}
