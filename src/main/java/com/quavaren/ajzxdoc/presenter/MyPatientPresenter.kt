/*
 * Bridges the patient screen and its module: get and clear start module work, while the view
 * callbacks the presenter implements (list, total, clear success, remove all, no right) each pass
 * straight on to the attached view; createView returns the presenter itself.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.MyPatientView
import com.quavaren.ajzxdoc.ktbean.request.PatientRequestBean
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean
import com.quavaren.ajzxdoc.module.MyPatientModule

import java.util.ArrayList

class MyPatientPresenter : BasePresenter<MyPatientModule, MyPatientView>(), MyPatientView {
    fun get(c: Context, patientRequestBean: PatientRequestBean){
        // Named get here, but it calls the module's getPatients; the request bean is passed on
        // unchanged.
        module!!.getPatients(c, patientRequestBean)
    }

    override fun setPatientList(datas: ArrayList<PatientListBean.Content>?) {
        // A null list is forwarded as null; with no view attached, nothing happens.
        view?.setPatientList(datas)
    }

    override fun setTotal(num: Int) {
        view?.setTotal(num)
    }

    fun clear(c: Context){
        module!!.clear(c)
    }

    override fun clearSucess() {
        view?.clearSucess()
    }

    override fun removeAll() {
        view?.removeAll()
    }

    override fun noRight(code: Int) {
        // The code is passed on uninterpreted.
        view?.noRight(code)
    }

    override fun createView(): MyPatientView {
        return this
    }
}
