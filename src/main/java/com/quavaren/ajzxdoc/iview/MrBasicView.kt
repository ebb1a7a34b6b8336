package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean

/**
 * Implementers must override setData; the parameter type excludes null.
 */
interface MrBasicView : BaseView {
    fun setData(mrBasicBean: MrBasicBean)
}
