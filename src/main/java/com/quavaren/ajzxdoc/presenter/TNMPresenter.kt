/*
 * Requests a TNM list by id through TNMModule and hands each returned list of TnmListBean.Data to
 * the view without changing it.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.TNMView
import com.quavaren.ajzxdoc.ktbean.TnmListBean
import com.quavaren.ajzxdoc.module.TNMModule

class TNMPresenter : BasePresenter<TNMModule, TNMView>(), TNMView {

    override fun createView() = this

    override fun setDatas(datas: ArrayList<TnmListBean.Data>) {
        view?.setDatas(datas)
    }

    fun tnmList(c: Context, id: String) {
        module.tnmList(c, id)
    }
}
