/*
 * One abstract callback that delivers a non-null WaitDetailBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.javabean.WaitDetailBean

interface RemoteAskWaitView : BaseView{
    fun setInfo(data: WaitDetailBean)
}
