/*
 * getInfo asks the module for body data, and setData hands a received bean to the attached view,
 * which this presenter stands in for by returning itself from createView.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBodyBean
import com.quavaren.ajzxdoc.iview.MrBasicBodyView
import com.quavaren.ajzxdoc.module.MrBasicBodyModule

class MrBasicBodyPresenter : BasePresenter<MrBasicBodyModule, MrBasicBodyView>(), MrBasicBodyView{

    override fun createView(): MrBasicBodyView {
        return this
    }

    fun getInfo(c: Context){
        module!!.getInfo(c)
    }

    override fun setData(mrBasicBodyBean: MrBasicBodyBean) {
        // With no view attached, the bean is dropped.
        view?.setData(mrBasicBodyBean)
    }

}
