/*
 * Loads re-prescription data for a RePrescriptionView, either counts per status or one page of the
 * list for a state, both optionally filtered by archiveName. On success the possibly null response
 * goes to the view, if one is attached.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.RePrescriptionView
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.ReprescriptionNumResponse

/**
 * 复诊处方管理
 */
class RePrescriptionModule : BaseModule<RePrescriptionView>() {

    /**
     * 获取各处方状态的数量
     */
    fun getNum(archiveName :String? = null) {
        // mContext!! throws when no context has been set, so set it before calling getNum. If the
        // Api call returns null, nothing is subscribed.
        Api.getRePrescriptionNum(archiveName)?.subscribe(object : CustomAction<ReprescriptionNumResponse>(mContext!!, true){
            override fun httpSuccess(t: ReprescriptionNumResponse?) {
                view?.setNum(t)
            }
        })
    }

    /**
     * 获取复诊处方列表
     * @param c Context
     * @param state 查询的状态
     */
    fun getListData(
        c: Context, state: Int,
        pageSize: Int, pageNum: Int,archiveName :String?=null
    ) {
        // The CustomAction flag is pageNum == 1, so page 1 passes true and page 2 passes false.
        Api.getRePrescriptionList(state,pageSize, pageNum,archiveName)
            ?.subscribe(object : CustomAction<RePrescriptionListResponse>(
                c, pageNum == 1
            ) {
                override fun httpSuccess(t: RePrescriptionListResponse?) {
                    view?.setList(t)
                }
            })
    }

}
