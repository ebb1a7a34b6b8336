/*
 * Fetches the list for a patient id through PunchListModule and relays it to the attached view
 * through setList.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzxdoc.iview.PunchListView
import com.quavaren.ajzxdoc.ktbean.PunchListBean
import com.quavaren.ajzxdoc.module.PunchListModule

class PunchListPresenter : BasePresenter<PunchListModule,PunchListView>(),PunchListView {
    override fun setList(datas: ArrayList<PunchListBean.Data>) {
        view?.setList(datas)
    }

    fun getList(c:Context,pid:String){
        module.getList(c,pid)
    }

    override fun createModule() {
        module = PunchListModule()
        // Makes this presenter the module's view, which is the same interface it relays to the
        // screen.
        module.view = this
    }

}
