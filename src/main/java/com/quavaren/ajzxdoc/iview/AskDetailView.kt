package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.AskDetailBean

/**
 * Receives the follow-up application detail loaded by AskDetailModule.
 */
interface AskDetailView : BaseView {
    fun setDetail(askDetailBean: AskDetailBean)
}
