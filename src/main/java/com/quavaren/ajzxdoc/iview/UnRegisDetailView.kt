/*
 * Declares two no-argument callbacks, commitSuccess and cancelSuccess, both required of each
 * implementer.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface UnRegisDetailView : BaseView {
    fun commitSuccess()
    fun cancelSuccess()
}
