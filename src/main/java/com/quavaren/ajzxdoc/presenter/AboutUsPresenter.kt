/*
 * Ties AboutUsModule to AboutUsView; it makes no requests, and createView returns the presenter
 * itself.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.AboutUsView
import com.quavaren.ajzxdoc.module.AboutUsModule

class AboutUsPresenter : BasePresenter<AboutUsModule, AboutUsView>(), AboutUsView {
    override fun createView(): AboutUsView {
        return this
    }
}
