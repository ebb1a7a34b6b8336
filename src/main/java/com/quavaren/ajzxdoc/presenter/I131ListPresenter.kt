/*
 * Loads an I131 list for a pid through the module and relays the rows to the view; it builds on
 * the aliased mymvp BasePresenter.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter as MvpBasePresenter
import com.quavaren.ajzxdoc.ktbean.I131ListBean
import com.quavaren.ajzxdoc.ktbean.I131ListView
import com.quavaren.ajzxdoc.module.I131ListModule

import java.util.ArrayList

class  I131ListPresenter : MvpBasePresenter<I131ListModule,I131ListView>(),I131ListView{

    fun getList(c: Context, pid: String) = getModule().getList(c, pid)

    override fun setList(datas: ArrayList<I131ListBean.Data>) {
        getView()?.setList(datas)
    }

    /**
     * Assigning module before getModule() ensures the new instance receives this presenter as its
     * view.
     */
    override fun createModule() {
        module= I131ListModule()
        getModule().view = this
    }
}
