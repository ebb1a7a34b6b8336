package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.javabean.TakeDetailBean

/**
 * Receives the medication record and the results of saving or deleting it.
 */
interface TakeMediDetailView : BaseView {
    fun setDetail(detail: TakeDetailBean)
    fun saveSuccess()
    fun deleteSuccess()
}
