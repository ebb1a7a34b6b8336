/*
 * Supplies itself as the FillView through createView and adds no requests or callbacks.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.FillView
import com.quavaren.ajzxdoc.module.FillModule

class FillPresenter: BasePresenter<FillModule,FillView>(),FillView {


    override fun createView(): FillView ?= this




}
