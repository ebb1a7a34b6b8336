/*
 * Returns itself as the HomeView; defines no requests or callbacks.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.HomeView
import com.quavaren.ajzxdoc.module.HomeModule

class HomePresenter : BasePresenter<HomeModule,HomeView>(),HomeView {

    override fun createView():HomeView? = this

}
