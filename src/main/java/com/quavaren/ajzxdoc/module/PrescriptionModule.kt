/*
 * Runs the prescription server calls for loading a detail, deleting, sending and saving, and each
 * one reports back through its own PrescriptionView callback. Every request builds its
 * CustomAction from mContext, asserted non-null, so mContext must be set before any method runs;
 * each also passes true as the second argument. Saving picks one of three endpoints depending on
 * the request.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.SavePrescriptionResponse

class PrescriptionModule : BaseModule<PrescriptionView>() {
    fun getDetail(id: String?, isNormal: Boolean) {
        Api.prescriptionDetail(id, isNormal)?.subscribe(object : CustomAction<PrescriptionDetailResponse>(mContext!!, true) {
            override fun httpSuccess(t: PrescriptionDetailResponse?) {
                view?.setDetail(t)
            }

        })
    }

    fun delete(id: String) {
        // The Any result is ignored; only success is signalled to the view.
        Api.deletePrescription(id)?.subscribe(object : CustomAction<Any>(mContext!!, true) {
            override fun httpSuccess(t: Any?) {
                view?.deleteSuccess()
            }
        })
    }

    fun send(id: String) {
        // As with delete, the payload is ignored and only sendSuccess is reported.
        Api.sendPrescription(id)?.subscribe(object : CustomAction<Any>(mContext!!, true) {
            override fun httpSuccess(t: Any?) {
                view?.sendSuccess()
            }
        })
    }

    /**
     * The order of the checks matters: a non-null relationId wins over isNormal, so such a request
     * always goes to createSugg even when isNormal is true.
     */
    fun savePrescription(savePrescriptionRequest: SavePrescriptionRequest) {
        //建议处理单
        if (savePrescriptionRequest.relationId != null) {
            Api.createSugg(savePrescriptionRequest)?.subscribe(object : CustomAction<String>(mContext!!, true) {
                override fun httpSuccess(t: String?) {
                    // The returned string is wrapped in a SavePrescriptionResponse so that all
                    // three branches report through the same callback.
                    view?.savePrescriptionSuccess(SavePrescriptionResponse(t))
                }
            })
            return

        }
        if (savePrescriptionRequest.isNormal) {
            Api.addNormalPrescription(savePrescriptionRequest)?.subscribe(object : CustomAction<String>(mContext!!, true) {
                override fun httpSuccess(t: String?) {
                    view?.savePrescriptionSuccess(SavePrescriptionResponse(t))
                }
            })
        } else {
            // Only this branch gets a full SavePrescriptionResponse from the server and forwards
            // it as it is.
            Api.addPrescription(savePrescriptionRequest)?.subscribe(object : CustomAction<SavePrescriptionResponse>(mContext!!, true) {
                override fun httpSuccess(t: SavePrescriptionResponse?) {
                    view?.savePrescriptionSuccess(t)
                }
            })
        }
    }

}
