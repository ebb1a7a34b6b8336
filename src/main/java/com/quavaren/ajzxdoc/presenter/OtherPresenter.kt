/*
 * Passes other-list requests to OtherListModule and forwards the resulting list to the view, or
 * drops it if no view is attached.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzxdoc.iview.OtherListView
import com.quavaren.ajzxdoc.ktbean.OtherListBean
import com.quavaren.ajzxdoc.module.OtherListModule

class OtherPresenter : BasePresenter<OtherListModule,OtherListView>(),OtherListView {
    override fun setList(datas: ArrayList<OtherListBean.Data>) {
        view?.setList(datas)
    }

    fun otherList(c:Context,pid:String){
        module.otherList(c,pid)
    }

    override fun createModule() {
        module = OtherListModule()
        // Makes this presenter the module's OtherListView, the same interface whose setList it
        // relays to the screen.
        module.view = this
    }
}
