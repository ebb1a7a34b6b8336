/*
 * One abstract callback that delivers a non-null MrBasicBodyBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBodyBean

interface MrBasicBodyView : BaseView {
    fun setData(mrBasicBodyBean: MrBasicBodyBean)
}
