/*
 * Connects prescription screens to PrescriptionModule: getDetail, send, delete and
 * savePrescription forward their arguments unchanged, and the five overrides pass list, detail,
 * save, send and delete results on to the attached view. Each relay uses a safe call, so a result
 * that arrives with no view attached is discarded.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.SavePrescriptionResponse
import com.quavaren.ajzxdoc.module.PrescriptionModule

class PrescriptionPresenter :BasePresenter<PrescriptionModule, PrescriptionView>(),PrescriptionView {
    override fun deleteSuccess() {
        view?.deleteSuccess()
    }

    override fun savePrescriptionSuccess(savePrescriptionResponse: SavePrescriptionResponse?) {
        view?.savePrescriptionSuccess(savePrescriptionResponse)
    }

    override fun sendSuccess() {
        view?.sendSuccess()
    }

    override fun setDetail(data: PrescriptionDetailResponse?) {
        view?.setDetail(data)
    }

    /**
     * page is forwarded alongside the data unchanged.
     */
    override fun setList(data: PrescriptionListResponse?, page: Int) {
        view?.setList(data,page)
    }

    /**
     * isNormal is passed to the module as given; the presenter does not interpret it.
     */
    fun getDetail(id:String?,isNormal:Boolean){
        module.getDetail(id,isNormal)
    }

    fun send(id:String){
        module.send(id)
    }

    fun delete(id:String){
        module.delete(id)
    }

    fun savePrescription(savePrescriptionRequest: SavePrescriptionRequest){
        module.savePrescription(savePrescriptionRequest)
    }

    override fun createView(): PrescriptionView {
        return this
    }
}
