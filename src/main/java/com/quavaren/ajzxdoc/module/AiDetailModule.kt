/*
 * Submits a CommitAiBean and fetches AI detail by id, reporting each result to the attached view.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.AiDetailView
import com.quavaren.ajzxdoc.ktbean.request.CommitAiBean
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse

class AiDetailModule : BaseModule<AiDetailView>(){

    /**
     * mContext!! throws if mContext is still null, so it must be assigned before either method is
     * called.
     */
    fun commitAI(commitAiBean: CommitAiBean, type: Int) {
        Api.commitAi(commitAiBean,type)?.subscribe(object :CustomAction<Any>(mContext!!,true){
            // The response payload is ignored; only success is signalled.
            override fun httpSuccess(t: Any?) {
                view?.commitSuccess()
            }

        })
    }

    fun getData(id: String) {
        Api.aiDetail(id)?.subscribe(object :CustomAction<AiDetailResponse>(mContext!!,true){
            override fun httpSuccess(t: AiDetailResponse?) {
                // t may be null here and is passed on unchecked.
                view?.setData(t)
            }
        })
    }
}
