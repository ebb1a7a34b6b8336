package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocSetting

interface MultiDocSettingView : BaseView {
    /**
     * setInfo is abstract and its setting object is non-null.
     */
    fun setInfo(info: MultiDocSetting)
}
