/*
 * Both callbacks are abstract. setPatientInfo requires a non-null bean, while setPlanList accepts
 * a null history.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientInfoBean
import com.quavaren.ajzxdoc.ktbean.response.PatientFollowHistoryBean

interface RemoteManagerView : BaseView {
    fun setPatientInfo(patientInfoBean: FollowPatientInfoBean)
    fun setPlanList(remoteRecordListBean: PatientFollowHistoryBean?)
}
