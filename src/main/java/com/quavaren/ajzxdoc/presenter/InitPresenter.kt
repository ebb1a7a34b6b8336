/*
 * Empty presenter pairing InitModule with InitView; createView returns the presenter itself.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.InitView
import com.quavaren.ajzxdoc.module.InitModule

class InitPresenter : BasePresenter<InitModule, InitView>(), InitView {
    override fun createView(): InitView {
        return this
    }
}
