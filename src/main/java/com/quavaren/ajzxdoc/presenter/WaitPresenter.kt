/*
 * Binds WaitModule to WaitView with no calls of its own; createView returns the presenter itself.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.WaitView
import com.quavaren.ajzxdoc.module.WaitModule

class WaitPresenter: BasePresenter<WaitModule, WaitView>(),WaitView {
    override fun createView(): WaitView {
        return this
    }
}
