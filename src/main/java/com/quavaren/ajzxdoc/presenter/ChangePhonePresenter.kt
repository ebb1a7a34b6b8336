package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.ChangePhoneView
import com.quavaren.ajzxdoc.module.ChangePhoneModule

/**
 * Serves as its own view; nothing is requested or forwarded here.
 */
class ChangePhonePresenter : BasePresenter<ChangePhoneModule, ChangePhoneView>(), ChangePhoneView {
    override fun createView(): ChangePhoneView {
        return this
    }
}
