/*
 * getDetail asks the module for one entry by id string, and setDetail relays the nullable content
 * to the attached view, this presenter standing in as view.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.MultiDocDetailView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.module.MultiDocDetailModule

class MultiDocDetailPresenter : BasePresenter<MultiDocDetailModule, MultiDocDetailView>(), MultiDocDetailView {
    override fun createView(): MultiDocDetailView {
        return this
    }

    fun getDetail(id: String){
        module!!.getDetail(id)
    }

    override fun setDetail(data: MultiDocListResponse.Content?) {
        // Null content is passed on as is.
        view?.setDetail(data)
    }
}
