/*
 * Routes statistics requests for a completion time window to ServiceStatisticsModule and relays
 * each kind of result to the view. Five list loaders take a page number and size plus
 * completedTimeMin and completedTimeMax, while getNum fetches totals for the same window without
 * paging. Results come back through the overridden ServiceStatisticsView methods; any that arrive
 * while view is null are dropped by the safe call.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.ServiceStatisticsView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.ServiceStatisticsNumResponse
import com.quavaren.ajzxdoc.module.ServiceStatisticsModule

class ServiceStatisticPresenter : BasePresenter<ServiceStatisticsModule, ServiceStatisticsView>(),
    ServiceStatisticsView {
    override fun createView() = this

    /**
     * Only this loader takes type plus an optional childType defaulting to null; since
     * completedTimeMin and completedTimeMax follow it, a caller that skips childType must name
     * those two arguments.
     */
    fun getOnline(
        c: Context,
        pageNum: Int,
        pageSize: Int,
        type: Int,
        childType: Int? = null,
        completedTimeMin: String,
        completedTimeMax: String
    ) {
        module.getOnline(c, pageNum, pageSize, type, childType, completedTimeMin, completedTimeMax)
    }

    fun getDiagnosis(c: Context, pageNum: Int, pageSize: Int, type: Int, completedTimeMin: String, completedTimeMax: String) {
        module.getDiagnosis(c, pageNum, pageSize, type, completedTimeMin, completedTimeMax)
    }

    fun getFollow(c: Context, pageNum: Int, pageSize: Int, completedTimeMin: String, completedTimeMax: String) {
        module.getFollow(c, pageNum, pageSize, completedTimeMin, completedTimeMax)
    }

    fun getFace(c: Context, pageNum: Int, pageSize: Int, completedTimeMin: String, completedTimeMax: String) {
        module.getFace(c, pageNum, pageSize, completedTimeMin, completedTimeMax)
    }

    fun getRePrescription(
        c: Context,
        pageNum: Int,
        pageSize: Int,
        completedTimeMin: String,
        completedTimeMax: String
    ) {
        module.getRePrescription(c, pageNum, pageSize, completedTimeMin, completedTimeMax)
    }

    fun getNum(c: Context, completedTimeMin: String, completedTimeMax: String) {
        module.getNum(c, completedTimeMin, completedTimeMax)
    }

    /**
     * setNum takes no page, matching getNum; its data may be null and is passed on as it is.
     */
    override fun setNum(data: ServiceStatisticsNumResponse?) {
        view?.setNum(data)
    }

    /**
     * Each list callback relays a nullable result together with its page value unchanged, leaving
     * null data for the view to handle.
     */
    override fun setdiagnosis(data: DiagnosisServiceListResponse?, page: Int) {
        view?.setdiagnosis(data, page)
    }

    override fun setFollowDatas(data: FollowPatientListBean?, page: Int) {
        view?.setFollowDatas(data, page)
    }

    override fun setFaceDatas(data: ExpertFaceListBean?, page: Int) {
        view?.setFaceDatas(data, page)
    }

    override fun setReprescription(data: RePrescriptionListResponse?, page: Int) {
        view?.setReprescription(data, page)
    }

    override fun setOnlineDatas(data: OnlinePatientListBean?, page: Int) {
        view?.setOnlineDatas(data, page)
    }
}
