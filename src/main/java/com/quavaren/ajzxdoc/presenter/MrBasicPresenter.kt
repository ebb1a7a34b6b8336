/*
 * getInfo asks the module for basic data; setData, reached because the presenter is its own view,
 * relays the bean to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean
import com.quavaren.ajzxdoc.iview.MrBasicView
import com.quavaren.ajzxdoc.module.MrBasicModule

class MrBasicPresenter : BasePresenter<MrBasicModule, MrBasicView>(), MrBasicView{

    override fun createView(): MrBasicView {
        return this
    }

    fun getInfo(c: Context){
        module!!.getInfo(c)
    }

    override fun setData(mrBasicBean: MrBasicBean?) {
        // A null bean is passed through unchanged.
        view?.setData(mrBasicBean)
    }

}
