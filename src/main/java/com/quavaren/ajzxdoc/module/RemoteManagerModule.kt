/*
 * Serves a RemoteManagerView with two independent requests: one page of a patient's follow-up
 * history, and the patient's info. Each call subscribes a CustomAction to an Api call and forwards
 * the result only while a view is attached.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.RemoteManagerView
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientInfoBean
import com.quavaren.ajzxdoc.ktbean.response.PatientFollowHistoryBean

class RemoteManagerModule : BaseModule<RemoteManagerView>() {

    /**
     * 获取计划状况列表
     */
    fun patientPlanList(c : Context, patientId : String, page : Int){
        // This passes true as the CustomAction flag, while setPatientInfo leaves the flag at its
        // default.
        Api.followPatientHistoryList(patientId,page)?.subscribe(object : CustomAction<PatientFollowHistoryBean>(c, true){
            override fun httpSuccess(t: PatientFollowHistoryBean?) {
                view?.setPlanList(t)
            }


        })
    }

    /**
     * 获取患者信息
     */

    fun setPatientInfo(c : Context, pid : String){
        Api.followPatientInfo(pid)?.subscribe(object : CustomAction<FollowPatientInfoBean>(c){
            override fun httpSuccess(t: FollowPatientInfoBean?) {
                // Unlike setPlanList, setPatientInfo is called only when the response is non-null.
                t?.let { view?.setPatientInfo(it) }
            }
        })
    }
}
