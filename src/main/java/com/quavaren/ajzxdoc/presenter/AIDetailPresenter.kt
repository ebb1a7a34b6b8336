/*
 * Routes AI detail loading and AI commits from the screen to AiDetailModule and forwards the
 * detail data and commit result to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.AiDetailView
import com.quavaren.ajzxdoc.ktbean.request.CommitAiBean
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse
import com.quavaren.ajzxdoc.module.AiDetailModule

class AIDetailPresenter : BasePresenter<AiDetailModule, AiDetailView>(), AiDetailView {
    /**
     * A null response is passed on as is, so the view must handle it.
     */
    override fun setData(data: AiDetailResponse?) {
        view?.setData(data)
    }

    override fun commitSuccess() {
        view?.commitSuccess()
    }

    /**
     * Returning itself means the presenter is given as the view in place of the screen.
     */
    override fun createView(): AiDetailView {
        return this
    }

    fun getData(id: String) {
        module.getData(id)
    }

    /**
     * The type value is passed through unchanged to the module.
     */
    fun commitAI(commitAiBean: CommitAiBean, type: Int) {
        module.commitAI(commitAiBean, type)
    }
}
