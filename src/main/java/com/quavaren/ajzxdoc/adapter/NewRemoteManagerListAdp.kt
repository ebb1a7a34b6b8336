/*
 * Binds each follow-up history entry into one list row, with a nested list of the plan's date and
 * check groups. For each row, convert picks which views show, sets the header texts and wires the
 * change-plan button to ConfirmRemoteAty. It then builds a fresh list of TempMultiBean rows from
 * the entry's non-empty fields and hands it to a new RemotePlanListMultiAdp on the inner
 * RecyclerView.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ConfirmRemoteAty
import com.quavaren.ajzxdoc.ktbean.response.PatientFollowHistoryBean
import com.quavaren.ajzxdoc.ktbean.TempMultiBean
import com.quavaren.ajzxdoc.setDelayClickListener

/**
 * datas is passed straight to BaseQuickAdapter as its backing list, so one list drives both the
 * row count and the item given to convert.
 */
class NewRemoteManagerListAdp(private val datas: ArrayList<PatientFollowHistoryBean.Content>) :
    BaseQuickAdapter<PatientFollowHistoryBean.Content, BaseViewHolder>(
        R.layout.new_remote_plan_listitem,
        datas
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: PatientFollowHistoryBean.Content
    ) {
        // Only the row at adapter position 0 shows tagRecent, so whichever entry is first in datas
        // carries it; the else branch hides it again when a recycled view is bound further down.
        if (helper?.adapterPosition == 0) {
            helper.setGone(R.id.tagRecent, false)
        } else {
            helper?.setGone(R.id.tagRecent, true)
        }

        // Button and remind text are always toggled together from canChangePlan; null takes the
        // else branch.
        if (item?.canChangePlan == true) {
            helper?.setGone(R.id.btChangePlan, false)
            helper?.setGone(R.id.tvBottomRemind, false)
        } else {
            helper?.setGone(R.id.btChangePlan, true)
            helper?.setGone(R.id.tvBottomRemind, true)
        }
        // The listener is replaced on every bind and captures this bind's item, so a recycled view
        // sends the current row's followupId.
        helper?.getView<View>(R.id.btChangePlan)?.setDelayClickListener {
            context.startActivity(Intent(context, ConfirmRemoteAty::class.java).apply {
                putExtra("type", 2)
                putExtra("planId", item?.followupId)
            })
        }
        val rvItemContent = helper?.getView<RecyclerView>(R.id.rvDetailList)
        val temList = ArrayList<TempMultiBean>()
        // The server sends each group already written out; an empty group adds no row.
        if (!item.nextPlanDate.isNullOrEmpty())
            // The date row is tagged 2 and the check rows 1, and they are added in this fixed
            // order, so the inner list always starts with the date when one is present.
            temList.add(TempMultiBean(2, null, item.nextPlanDate, "下次随访时间"))
        if (!item.thyroidDesc.isNullOrEmpty())
            temList.add(TempMultiBean(1, null, item.thyroidDesc, "甲功检查"))
        if (!item.chemistryDesc.isNullOrEmpty())
            temList.add(TempMultiBean(1, null, item.chemistryDesc, "生化检查"))
        if (!item.imageDesc.isNullOrEmpty())
            temList.add(TempMultiBean(1, null, item.imageDesc, "影像学检查"))
        if (!item.otherDesc.isNullOrEmpty())
            temList.add(TempMultiBean(1, null, item.otherDesc, "其他"))

        // Kotlin string templates write a null value as the text null.
        helper?.setText(
            R.id.itemTime,
            "申请日期:${item?.applySendTime}"
        )
        helper?.setText(R.id.itemTitleRemote, "第${item?.followupCount}次随访")
        // A new inner adapter over this bind's temList replaces any earlier one, so a recycled row
        // never keeps the previous entry's groups.
        val adp = RemotePlanListMultiAdp(temList, 3)
        rvItemContent?.adapter = adp
        rvItemContent?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
