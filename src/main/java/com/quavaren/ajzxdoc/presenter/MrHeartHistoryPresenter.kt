/*
 * getDiseases asks the module for the disease list; setDiseases, received because the presenter
 * returns itself as the view, passes the strings to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.MrHeartHistoryView
import com.quavaren.ajzxdoc.module.HeartHistoryModule

import java.util.ArrayList

class MrHeartHistoryPresenter : BasePresenter<HeartHistoryModule, MrHeartHistoryView>(), MrHeartHistoryView {
    fun getDiseases(c: Context){
        module!!.getDiseases(c)
    }

    override fun createView(): MrHeartHistoryView {
        return this
    }

    override fun setDiseases(datas: ArrayList<String>?) {
        // A null list goes through as null.
        view?.setDiseases(datas)
    }
}
