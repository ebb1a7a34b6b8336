/*
 * Drives a re-prescription screen: getNum and getListData forward to RePrescriptionModule, and
 * setNum and setList hand the nullable responses to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RePrescriptionView
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.ReprescriptionNumResponse
import com.quavaren.ajzxdoc.module.RePrescriptionModule

class RePrescriptionPresenter : BasePresenter<RePrescriptionModule,RePrescriptionView>(),RePrescriptionView {
    override fun setNum(represcriptionNumResponse: ReprescriptionNumResponse?) {
        view?.setNum(represcriptionNumResponse)
    }

    override fun setList(list: RePrescriptionListResponse?) {
        view?.setList(list)
    }

    /**
     * archiveName defaults to null and is passed on as null when omitted.
     */
    fun getNum(archiveName: String? = null){
        module.getNum(archiveName)
    }

    /**
     * Arguments go to the module in the same order: context, state, pageSize, pageNum,
     * archiveName.
     */
    fun getListData(c:Context, state: Int, pageSize: Int, pageNum: Int, archiveName: String? = null){
        module.getListData(c, state, pageSize, pageNum, archiveName)
    }

    override fun createView(): RePrescriptionView {
        return this
    }
}
