/*
 * Callbacks for prescription list, detail, save, delete and send results. All five have empty
 * defaults, so implementers override only the ones they use.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.SavePrescriptionResponse

interface PrescriptionView : BaseView {
    /**
     * The page number arrives next to the list, which may be null.
     */
    fun setList(data: PrescriptionListResponse?, page: Int) {}
    fun deleteSuccess() {}
    fun setDetail(data: PrescriptionDetailResponse?) {}
    fun savePrescriptionSuccess(savePrescriptionResponse: SavePrescriptionResponse?) {}
    fun sendSuccess() {}
}
