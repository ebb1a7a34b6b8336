/*
 * Extends BaseView with one abstract member taking a non-null AiSettingResponse.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.AiSettingResponse

interface AiSettingView:BaseView  {
    fun setSettings(aiSettingResponse: AiSettingResponse)
}
