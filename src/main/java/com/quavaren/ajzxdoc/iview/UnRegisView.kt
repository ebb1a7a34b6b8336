package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState

interface UnRegisView : BaseView {
    /**
     * The state may be null; the other two callbacks carry no data.
     */
    fun setInfo(state: UnRegsiState?)
    fun checkSuccess()
    fun sendSmsSuccess()
}
