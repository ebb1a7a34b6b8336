/*
 * Extends BaseView with four abstract members that every implementer must override.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.FollowPlansBean
import com.quavaren.ajzxdoc.ktbean.FollowQuickConfigBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean

import java.util.ArrayList

interface ConfirmRemoteView : BaseView {
    /**
     * This member and setPre accept null arguments, while setNewPlans and saveSucess take non-null
     * ones.
     */
    fun setQuickConfig(configs: ArrayList<FollowQuickConfigBean>?)
    fun setPre(preData: CommitConfirmBean.ExamPlanOptionInfo?)
    fun setNewPlans(data: FollowPlansBean)
    fun saveSucess(doc: String)
}
