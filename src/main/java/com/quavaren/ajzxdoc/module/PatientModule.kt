/*
 * Loads the detail records for one patient id through Apis.patientDteail and, on success, delivers
 * them to PatientView.setPatientSerList as an ArrayList.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.PatientView
import com.quavaren.ajzxdoc.ktbean.PatientDetailBean
import com.lzy.okgo.model.Response

import java.util.ArrayList

class PatientModule : BaseModule<PatientView>() {

    fun getList(c: Context, pid: String) {
        Apis.patientDteail(c, pid)?.subscribe(object : MyAction<Response<PatientDetailBean>>(c) {
            override fun httpSuccess(t: Response<PatientDetailBean>) {
                super.httpSuccess(t)
                // This runs after the base success handling; the body data is cast to ArrayList,
                // and nothing is delivered if the view is no longer attached.
                view?.setPatientSerList(t.body().data as ArrayList<PatientDetailBean.Data>)
            }
        })
    }
}
