package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocSetting

interface MultiDocSettingView : BaseView {
    /**
     * setInfo is abstract; the setting object may be null.
     */
    fun setInfo(info: MultiDocSetting?)
}
