/*
 * Asks LabListModule for the lab list of a pid and forwards the returned data list to the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.LabListView
import com.quavaren.ajzxdoc.ktbean.LabListBean
import com.quavaren.ajzxdoc.module.LabListModule

import java.util.ArrayList

class LabListPresenter : com.example.mymvp.mvp.BasePresenter<LabListModule, LabListView>(), LabListView {

    /**
     * This class extends the mymvp BasePresenter, so the module is built here and given this
     * presenter as its view; that is how setList calls come back to it.
     */
    override fun createModule() {
        module = LabListModule()
        module.view = this
    }

    override fun setList(datas: ArrayList<LabListBean.Data>) {
        view?.setList(datas)
    }

    fun getList(c: Context, pid: String) {
        module.getLabList(c, pid)
    }
}
