/*
 * i131Detail passes the context and the nullable pid and timestamp straight to the module;
 * setDetail relays the resulting I131DetailBean to the view when getView() is not null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.I131DetailView
import com.quavaren.ajzxdoc.ktbean.I131DetailBean
import com.quavaren.ajzxdoc.module.I131DetailModule

class I131DetailPresenter(): BasePresenter<I131DetailModule,I131DetailView>(),I131DetailView {

    override fun setDetail(i131DetailBean: I131DetailBean) {
        getView()?.setDetail(i131DetailBean)
    }

    fun i131Detail(c: Context, pid: String?, timestamp: String?) = getModule().i131Detail(c,pid,timestamp)

    override fun createView(): I131DetailView? = this

}
