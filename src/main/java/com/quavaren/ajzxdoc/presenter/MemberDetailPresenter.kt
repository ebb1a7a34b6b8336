/*
 * Fetches one member's detail by id and doctorId through MemberModule and forwards the
 * MemberDetaiLBean to the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.MemberDetailView
import com.quavaren.ajzxdoc.ktbean.response.MemberDetaiLBean
import com.quavaren.ajzxdoc.module.MemberModule

class MemberDetailPresenter : BasePresenter<MemberModule, MemberDetailView>(), MemberDetailView {
    override fun createView(): MemberDetailView {
        return this
    }

    override fun setdata(data: MemberDetaiLBean) {
        view?.setdata(data)
    }

    /**
     * The method is named get but calls module.getData, passing id first and then doctorId.
     */
    fun get(c: Context, id: String, doctorId: String) {
        module.getData(c, id, doctorId)
    }
}
