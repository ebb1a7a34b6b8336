package com.quavaren.ajzxdoc.module

import android.content.Context
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MyPatientView
import com.quavaren.ajzxdoc.ktbean.request.PatientRequestBean
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean
import com.quavaren.ajzxdoc.utils.SPUtil

/**
 * @description The encapsulation of data that is not related to interface display,
 * including data transmission, distribution, processing, etc., call interface View
 * control interface to operate.
 */
class MyPatientModule : BaseModule<MyPatientView>(){

    /**
     * Sends the request and gives the returned page's content and total to the view; a missing
     * total is reported as 0.
     */
    fun getPatients(c: Context, patientRequestBean: PatientRequestBean){
        Api.patients(patientRequestBean)?.subscribe(object: CustomAction<PatientListBean>(c, true){
            override fun httpSuccess(t: PatientListBean?) {
                view?.setPatientList(t?.content)
                view?.setTotal(t?.total?:0)
            }

            override fun httpErro(code: Int, message: String, data: PatientListBean?): Boolean {
                // A 403 empties the view's list and returns false; every other error code returns
                // true without touching the view.
                if(code == 403){
                    view?.removeAll()
                    return false
                }
                return true
            }
        })
    }

    /**
     * c is not used here. Stored search terms are cleared before the view is told.
     */
    fun clear(c: Context){
        SPUtil.clearSearch()
        view?.clearSucess()
    }
}
