/*
 * Lists the check projects of a confirmed remote plan, one row per CheckProject, binding only its
 * projectName into the row's itemTitle view.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean

/**
 * 检查项
 */
class ConfirmRemoteProfileAdp(private val datas: ArrayList<ConfirmRemotePlanBean.Data.ViewData.CheckProject>) : BaseQuickAdapter<ConfirmRemotePlanBean.Data.ViewData.CheckProject, BaseViewHolder>(R.layout.aty_confirm_remote_checklist, datas) {

    override fun convert(helper: BaseViewHolder, item: ConfirmRemotePlanBean.Data.ViewData.CheckProject) {
        helper.setText(R.id.itemTitle, item.projectName)
    }

}
