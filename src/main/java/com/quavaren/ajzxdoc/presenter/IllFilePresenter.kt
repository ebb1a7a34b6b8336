/*
 * Returns itself as the IllFileView and defines no requests or callbacks beyond that.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.IllFileView
import com.quavaren.ajzxdoc.module.IllFileModule

class IllFilePresenter :BasePresenter<IllFileModule,IllFileView>(),IllFileView{

    override fun createView(): IllFileView? = this

}
