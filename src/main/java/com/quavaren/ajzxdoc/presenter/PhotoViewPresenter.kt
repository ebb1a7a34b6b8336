/*
 * A presenter with no requests of its own; createView returns this presenter as the PhotoViewView.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.PhotoViewView
import com.quavaren.ajzxdoc.module.PhotoModule

class PhotoViewPresenter : BasePresenter<PhotoModule,PhotoViewView>(),PhotoViewView {
    override fun createView(): PhotoViewView {
        return this
    }
}
