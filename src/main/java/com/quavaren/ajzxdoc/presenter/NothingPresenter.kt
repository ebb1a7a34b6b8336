/*
 * Returns itself from createView and relays nothing further.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.module.NothingModule

class NothingPresenter : BasePresenter<NothingModule, NothingView>(), NothingView {
    override fun createView(): NothingView {
        return this
    }
}
