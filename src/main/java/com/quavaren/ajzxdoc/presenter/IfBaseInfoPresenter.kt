/*
 * getData asks the module for a pid's base info, and setDatas relays the ViewDate rows to the view
 * if one is attached.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.IFBaseInfoView
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean
import com.quavaren.ajzxdoc.module.IFBaseInfoModule

import java.util.ArrayList

class IfBaseInfoPresenter : BasePresenter<IFBaseInfoModule, IFBaseInfoView>(), IFBaseInfoView {

    override fun createView(): IFBaseInfoView? = this

    /**
     * The block body returns Unit, so unlike the sibling fetches any value the module returns is
     * discarded.
     */
    fun getData(c: Context, pid: String) {
        this.getModule().getData(c, pid)
    }

    override fun setDatas(datas: ArrayList<IFBaseInfoBean.Data.ViewDate>) {
        this.getView()?.setDatas(datas)
    }


}
