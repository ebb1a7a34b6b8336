/*
 * Fetches a MultiDocListResponse.Content by id and passes it to the attached view, null included.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MultiDocDetailView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse

class MultiDocDetailModule :BaseModule<MultiDocDetailView>() {
    fun getDetail(id:String){
        // Throws NullPointerException if mContext is unset when getDetail runs.
        Api.multiDocDetail(id)?.subscribe(object :CustomAction<MultiDocListResponse.Content>(mContext?: throw NullPointerException(),true){
            override fun httpSuccess(t: MultiDocListResponse.Content?) {
                view?.setDetail(t)
            }
        })
    }
}
