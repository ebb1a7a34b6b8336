/*
 * Requests the list for a patient id through PatientModule's getList, and setPatientSerList relays
 * received data to the view when one is attached.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.PatientView
import com.quavaren.ajzxdoc.ktbean.PatientDetailBean
import com.quavaren.ajzxdoc.module.PatientModule

class PatientPresenter : BasePresenter<PatientModule, PatientView>(), PatientView {
    override fun setPatientSerList(datas: ArrayList<PatientDetailBean.Data>) {
        view?.setPatientSerList(datas)
    }

    fun getSerList(c: Context, pid: String) {
        module.getList(c, pid)
    }

    /**
     * Returns this presenter itself as the PatientView.
     */
    override fun createView(): PatientView {
        return this
    }
}
