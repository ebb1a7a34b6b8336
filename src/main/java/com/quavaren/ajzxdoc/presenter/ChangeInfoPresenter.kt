/*
 * Ties ChangeInfoModule to ChangeInfoView; it makes no requests, and createView returns the
 * presenter itself.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.ChangeInfoView
import com.quavaren.ajzxdoc.module.ChangeInfoModule

class ChangeInfoPresenter : BasePresenter<ChangeInfoModule, ChangeInfoView>(), ChangeInfoView {
    override fun createView(): ChangeInfoView {
        return this
    }
}
