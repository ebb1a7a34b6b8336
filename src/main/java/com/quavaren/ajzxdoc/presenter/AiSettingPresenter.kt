/*
 * Fetches AI settings through AiSettingModule and passes the returned AiSettingResponse to the
 * attached view; the presenter acts as its own view.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.AiSettingView
import com.quavaren.ajzxdoc.ktbean.response.AiSettingResponse
import com.quavaren.ajzxdoc.module.AiSettingModule

class AiSettingPresenter : BasePresenter<AiSettingModule, AiSettingView>(), AiSettingView {
    override fun setSettings(aiSettingResponse: AiSettingResponse) {
        view?.setSettings(aiSettingResponse)
    }

    /**
     * This takes no arguments, so the module chooses what to fetch.
     */
    fun getSettings() {
        module.getSettings()
    }

    override fun createView(): AiSettingView {
        return this
    }
}
