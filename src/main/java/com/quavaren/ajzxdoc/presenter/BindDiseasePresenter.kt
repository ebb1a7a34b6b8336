/*
 * Fetches the disease list through OtherDiseaseModule and forwards the returned strings to the
 * attached BindDiseaseView.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.BindDiseaseView
import com.quavaren.ajzxdoc.module.OtherDiseaseModule

class BindDiseasePresenter : BasePresenter<OtherDiseaseModule, BindDiseaseView>(), BindDiseaseView {
    /**
     * A null list is passed on unchanged.
     */
    override fun setBindDisease(diseases: ArrayList<String>?) {
        view?.setBindDisease(diseases)
    }

    override fun createView(): BindDiseaseView {
       return  this
    }
    fun getDisease(c: Context) {
        module.getDisease(c)
    }
}
