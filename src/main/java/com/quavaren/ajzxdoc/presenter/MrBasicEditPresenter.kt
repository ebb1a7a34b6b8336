/*
 * Returns itself from createView, acting as presenter and view; it forwards nothing.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.MrBasicEditView
import com.quavaren.ajzxdoc.module.MrBasicEditModule

class MrBasicEditPresenter: BasePresenter<MrBasicEditModule, MrBasicEditView>(), MrBasicEditView {
    override fun createView(): MrBasicEditView {
        return this
    }
}
