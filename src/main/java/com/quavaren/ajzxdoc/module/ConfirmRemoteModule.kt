/*
 * Saves a follow-up plan, loads a prefilled plan and loads quick configuration entries, passing
 * each response to the attached ConfirmRemoteView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ConfirmRemoteView
import com.quavaren.ajzxdoc.ktbean.FollowQuickConfigBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean

import java.util.ArrayList

class ConfirmRemoteModule : BaseModule<ConfirmRemoteView>() {

    /**
     * Only isChange == true sends params to changePlan, while false, the default and null all go
     * to followPlan. The change path forwards the response text, or an empty string when the
     * response is null. The new-plan path always reports an empty string.
     */
    fun save(c: Context, params: Any, isChange: Boolean? = false) {
        if (isChange == true){
            Api.changePlan(params)?.subscribe(object : CustomAction<Any>(c, true){
                override fun httpSuccess(t: Any?) {
                    view?.saveSucess(t?.toString() ?: "")
                }
            })
        }else{
            Api.followPlan(params)?.subscribe(object : CustomAction<Any>(c, true){
                override fun httpSuccess(t: Any?) {
                    view?.saveSucess("")
                }
            })
        }
    }

    /**
     * This method uses mContext rather than a parameter, so mContext must be set first or the !!
     * throws. A null result still reaches setPre.
     */
    fun getPrePlan(id: String) {
        Api.followPlanPre(id)?.subscribe(object : CustomAction<CommitConfirmBean.ExamPlanOptionInfo>(mContext!!, true){
            override fun httpSuccess(t: CommitConfirmBean.ExamPlanOptionInfo?) {
                view?.setPre(t)
            }
        })
    }

    fun getQuickConfig(c: Context) {
        Api.followQuickConfig()?.subscribe(object : CustomAction<ArrayList<FollowQuickConfigBean>>(c, true){
            override fun httpSuccess(t: ArrayList<FollowQuickConfigBean>?) {
                view?.setQuickConfig(t)
            }
        })
    }
}
