package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean

/**
 * Implementers must override setData; a null bean means no data came back.
 */
interface MrBasicView : BaseView {
    fun setData(mrBasicBean: MrBasicBean?)
}
