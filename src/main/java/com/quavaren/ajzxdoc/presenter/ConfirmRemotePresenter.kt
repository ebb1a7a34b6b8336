/*
 * Presenter that forwards save, quick-config and previous-plan requests to ConfirmRemoteModule and
 * relays their results, such as setPre and saveSucess, to getView().
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.ConfirmRemoteView
import com.quavaren.ajzxdoc.ktbean.FollowPlansBean
import com.quavaren.ajzxdoc.ktbean.FollowQuickConfigBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean
import com.quavaren.ajzxdoc.module.ConfirmRemoteModule

import java.util.ArrayList

class ConfirmRemotePresenter : BasePresenter<ConfirmRemoteModule, ConfirmRemoteView>(),
    ConfirmRemoteView {
    /**
     * isChange defaults to false and is passed through, as is the untyped params value, so the
     * module decides how to read them.
     */
    fun save(c: Context, params: Any, isChange: Boolean? = false) {
        module.save(c, params, isChange)
    }

    override fun createView(): ConfirmRemoteView {
        return this
    }

    fun getQuickConfig(c: Context) {
        module.getQuickConfig(c)
    }

    /**
     * Unlike the other requests here, this one takes no Context.
     */
    fun getPrePlan(id: String) {
        module.getPrePlan(id)
    }

    override fun setPre(preData: CommitConfirmBean.ExamPlanOptionInfo?) {
        getView()?.setPre(preData)
    }

    override fun setQuickConfig(configs: ArrayList<FollowQuickConfigBean>?) {
        getView()?.setQuickConfig(configs)
    }

    override fun setNewPlans(data: FollowPlansBean) {
        getView()?.setNewPlans(data)
    }

    override fun saveSucess(s: String) {
        getView()?.saveSucess(s)
    }
}
