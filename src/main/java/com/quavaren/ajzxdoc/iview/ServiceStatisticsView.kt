/*
 * Every callback has an empty default body and a nullable argument. An implementer overrides only
 * what it displays, and each override must handle null.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.ServiceStatisticsNumResponse

interface ServiceStatisticsView : BaseView {
    /**
     * The same Int type parameter goes with each of the five list callbacks. Its values are chosen
     * by the caller.
     */
    fun setReprescription(data:RePrescriptionListResponse?, type:Int){}
    fun setFaceDatas(data: ExpertFaceListBean?, type:Int){}
    fun setOnlineDatas(data: OnlinePatientListBean?, type:Int){}
    fun setFollowDatas(data: FollowPatientListBean?, type:Int){}
    fun setdiagnosis(data:DiagnosisServiceListResponse?, type:Int){}
    /**
     * Only setNum takes no type argument.
     */
    fun setNum(data: ServiceStatisticsNumResponse?){}
}
