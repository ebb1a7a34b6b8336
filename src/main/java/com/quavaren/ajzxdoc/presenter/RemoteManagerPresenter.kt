/*
 * Loads a patient's info and paged plan history through RemoteManagerModule and relays each to the
 * attached view. setPatientInfo receives a non-null bean, while setPlanList may receive null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteManagerView
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientInfoBean
import com.quavaren.ajzxdoc.ktbean.response.PatientFollowHistoryBean
import com.quavaren.ajzxdoc.module.RemoteManagerModule

class RemoteManagerPresenter : BasePresenter<RemoteManagerModule,RemoteManagerView>(),RemoteManagerView {
    override fun setPatientInfo(patientInfoBean: FollowPatientInfoBean) {
        view?.setPatientInfo(patientInfoBean)
    }

    override fun setPlanList(remoteRecordListBean: PatientFollowHistoryBean?) {
        view?.setPlanList(remoteRecordListBean)
    }

    fun getPatientInfo(c: Context, pid: String){
        // The request goes to the module's method named setPatientInfo, not to a getter.
        module.setPatientInfo(c, pid)
    }

    fun patientPlanList(c:Context,patientId:String,page:Int){
        module.patientPlanList(c, patientId, page)
    }

    override fun createView(): RemoteManagerView {
        return this
    }
}
