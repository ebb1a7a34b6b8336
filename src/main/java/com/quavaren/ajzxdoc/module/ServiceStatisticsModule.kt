/*
 * Fetches service statistics for a completion-time window and passes each result to the attached
 * ServiceStatisticsView. Five paged list queries and one count query share one pattern: call an
 * Api method, subscribe with a CustomAction, and on success forward the possibly null response to
 * a matching view setter. The list setters also receive the page number. If the Api call returns
 * null, nothing is subscribed and the view is never told. If no view is attached, the result is
 * dropped.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ServiceStatisticsView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.ServiceStatisticsNumResponse

class ServiceStatisticsModule:BaseModule<ServiceStatisticsView>(){


    /**
     * childType defaults to null and is forwarded unchanged. It is the only query here that takes
     * it.
     */
    fun getOnline(c: Context, pageNum: Int, pageSize: Int, type: Int, childType: Int? = null, completedTimeMin: String, completedTimeMax: String) {


        // The CustomAction flag is true only for the first page. For example, pageNum 1 gives true
        // and pageNum 2 gives false.
        Api.getStatisticsOnline(pageNum, pageSize, type, childType, completedTimeMin, completedTimeMax)?.subscribe(object : CustomAction<OnlinePatientListBean>(c, if (pageNum == 1) true else false) {
            override fun httpSuccess(t: OnlinePatientListBean?) {
                // The same pageNum that was requested goes back with the data, so the setter knows
                // which page the response belongs to.
                view?.setOnlineDatas(t, pageNum)

            }

        })
    }

    /**
     * Like getOnline, this query takes a type, but it takes no childType.
     */
    fun getDiagnosis(c: Context, pageNum: Int, pageSize: Int, type: Int, completedTimeMin: String, completedTimeMax: String) {
        Api.getStatisticsDiagnosis(pageNum, pageSize, type, completedTimeMin, completedTimeMax)?.subscribe(object : CustomAction<DiagnosisServiceListResponse>(c, if (pageNum == 1) true else false) {
            override fun httpSuccess(t: DiagnosisServiceListResponse?) {
                view?.setdiagnosis(t, pageNum)
            }

        })
    }

    /**
     * Follow, face and re-prescription queries take only paging and the time window.
     */
    fun getFollow(c: Context, pageNum: Int, pageSize: Int, completedTimeMin: String, completedTimeMax: String) {
        Api.getStatisticsFollow(pageNum, pageSize, completedTimeMin, completedTimeMax)?.subscribe(object : CustomAction<FollowPatientListBean>(c, if (pageNum == 1) true else false) {
            override fun httpSuccess(t: FollowPatientListBean?) {
                view?.setFollowDatas(t, pageNum)
            }

        })
    }

    fun getFace(c: Context, pageNum: Int, pageSize: Int, completedTimeMin: String, completedTimeMax: String) {
        Api.getStatisticsFace(pageNum, pageSize, completedTimeMin, completedTimeMax)?.subscribe(object : CustomAction<ExpertFaceListBean>(c, if (pageNum == 1) true else false) {
            override fun httpSuccess(t: ExpertFaceListBean?) {
                view?.setFaceDatas(t, pageNum)
            }

        })
    }

    fun getRePrescription(c: Context, pageNum: Int, pageSize: Int, completedTimeMin: String, completedTimeMax: String) {
        Api.getStaisticsRePrescription(pageNum, pageSize, completedTimeMin, completedTimeMax)?.subscribe(object : CustomAction<RePrescriptionListResponse>(c, if (pageNum == 1) true else false) {
            override fun httpSuccess(t: RePrescriptionListResponse?) {
                view?.setReprescription(t, pageNum)
            }

        })
    }

    /**
     * The count query is not paged, so its CustomAction flag is always true.
     */
    fun getNum(c: Context, completedTimeMin: String, completedTimeMax: String) {
        Api.getStatisticsNum(completedTimeMin, completedTimeMax)?.subscribe(object : CustomAction<ServiceStatisticsNumResponse>(c, true) {
            override fun httpSuccess(t: ServiceStatisticsNumResponse?) {
                view?.setNum(t)
            }

        })
    }

}
