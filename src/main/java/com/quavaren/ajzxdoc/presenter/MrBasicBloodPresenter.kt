/*
 * Implements the view interface it drives and returns itself from createView; getInfo asks the
 * module for data and setData relays a bean to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBloodBean
import com.quavaren.ajzxdoc.iview.MrBasicBloodView
import com.quavaren.ajzxdoc.module.MrBasicBloodModule

class MrBasicBloodPresenter : BasePresenter<MrBasicBloodModule, MrBasicBloodView>(), MrBasicBloodView{

    override fun createView(): MrBasicBloodView {
        return this
    }

    fun getInfo(c: Context){
        // The !! throws NullPointerException if no module has been set.
        module!!.getInfo(c)
    }

    override fun setData(mrBasicBloodBean: MrBasicBloodBean) {
        view?.setData(mrBasicBloodBean)
    }

}
