/*
 * Requests puncture details by exam type and value through PunchDetailModule and relays the
 * returned ViewData list to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.PunchDetailView
import com.quavaren.ajzxdoc.ktbean.PunchDetailBean
import com.quavaren.ajzxdoc.module.PunchDetailModule

class PunchDetailPresenter: BasePresenter<PunchDetailModule,PunchDetailView>(),PunchDetailView {
    override fun setDatas(datas: ArrayList<PunchDetailBean.Data.ViewData>) {
        view?.setDatas(datas)
    }

    /**
     * value may be null and is forwarded as is.
     */
    fun punchDetail(c:Context,punctureExamType:Int,value:String?){
        module.punchDetail(c,punctureExamType,value)
    }

    override fun createView(): PunchDetailView {
        return this
    }
}
