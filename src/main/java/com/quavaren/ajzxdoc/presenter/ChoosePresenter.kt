/*
 * Presenter for the choose screen; it supplies itself as its ChooseView and adds no requests.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.ChooseView
import com.quavaren.ajzxdoc.module.ChooseModule

class ChoosePresenter : BasePresenter<ChooseModule, ChooseView>(), ChooseView {
    override fun createView(): ChooseView {
        return this
    }
}
