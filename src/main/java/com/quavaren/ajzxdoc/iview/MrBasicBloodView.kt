/*
 * One abstract callback that delivers a non-null MrBasicBloodBean to the implementer.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBloodBean

interface MrBasicBloodView : BaseView {
    fun setData(mrBasicBloodBean: MrBasicBloodBean)
}
