/*
 * Only returns itself from createView as its own view; it relays nothing.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.NoFuctionView
import com.quavaren.ajzxdoc.module.NoFuctionModule

class NoFuctionPresenter : BasePresenter<NoFuctionModule, NoFuctionView>(), NoFuctionView{
    override fun createView(): NoFuctionView {
        return this
    }
}
