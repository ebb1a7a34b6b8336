/*
 * getTakeList forwards the context and record id to the module and returns its result; setData
 * passes the non-null list of IllFileTakeListBean.Data items to the view, skipped when no view is
 * attached.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.IllFileTakeView
import com.quavaren.ajzxdoc.ktbean.IllFileTakeListBean
import com.quavaren.ajzxdoc.module.IllFIleTakeModule

import java.util.ArrayList

class IllFileTakePresenter: BasePresenter<IllFIleTakeModule,IllFileTakeView>(), IllFileTakeView {

    override fun createView(): IllFileTakeView ?= this

    fun getTakeList(c: Context, id: String) = getModule().getTakeList(c, id)

    override fun setData(datas: ArrayList<IllFileTakeListBean.Data>) {
        getView()?.setData(datas)
    }

}
