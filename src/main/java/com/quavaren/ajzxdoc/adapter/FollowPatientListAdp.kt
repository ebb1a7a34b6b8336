/*
 * Binds each follow-up patient record to one row of a service list, showing photo, name, disease,
 * age, sex, a new-message badge and a history link. The follow-up status chooses the status text,
 * the info line and whether an action button shows, and that button opens either a chat screen or
 * a review screen. The history link opens a patient management screen keyed by the patient id.
 * Implementing LoadMoreModule lets the list page in more records.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.FollowUpWaitAty
import com.quavaren.ajzxdoc.atys.RemoteManagerAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDelayClickListener

/**
 * Rows are filled by convert, which the base adapter calls for each visible item with a reused
 * holder.
 */
class FollowPatientListAdp (private val datas: ArrayList<FollowPatientListBean.Content>)
    : BaseQuickAdapter<FollowPatientListBean.Content, BaseViewHolder>(R.layout.servicelist_remote_manager,datas),
    com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: FollowPatientListBean.Content) {
        // setGone(id, false) shows the view and true hides it, so the badge shows only when
        // haveNewMsg is true.
        if (item?.haveNewMsg == true) {
            helper?.setGone(R.id.tagRecent, false)
        }else{
            helper?.setGone(R.id.tagRecent, true)
        }
        // A null head image path is passed as an empty string.
        helper?.getView<ImageView>(R.id.ivPhoto)?.loadIOHead(item?.patientHeadImg?:"")
        helper?.setText(R.id.tvName, item?.patientName?:"")
        helper?.setText(R.id.tvDiseases, item?.patientDiseaseTypeDesc)
        helper?.setText(R.id.tvYears, "${item?.patientAge}岁")
        // Only patientSex 1 picks the male icon; every other value, null included, picks the
        // female icon.
        helper?.getView<ImageView>(R.id.ivSex)?.setImageResource(when(item?.patientSex){1-> R.mipmap.icon_man
            else-> R.mipmap.icon_women
        })
        // The history link is hidden unless haveHistoryRecord is true, so its listener below only
        // fires for records that have history.
        if (item?.haveHistoryRecord == true) {
            helper?.setGone(R.id.moreHistories, false)
        }else{
            helper?.setGone(R.id.moreHistories, true)
        }

        // Status 1 is waiting for review, 2 in follow-up, 3 waiting for the next follow-up (the
        // values the list request filters by). Unknown or null statuses clear the text so a
        // recycled row keeps no earlier status.
        when(item?.followUpPatientStatus){
            2->helper?.setText(R.id.tvStatus, "随访中")
            1->helper?.setText(R.id.tvStatus, "待审核")
            // For example, recordSerial 3 gives the text for waiting for the 3rd follow-up.
            3->helper?.setText(R.id.tvStatus, "等待第${item?.recordSerial}次随访")
            else->helper?.setText(R.id.tvStatus, "")
        }
        helper?.setText(R.id.tvInfo, when(item?.followUpPatientStatus){
            2->"第${item?.recordSerial}次随访"
            1->"随访申请日期: ${item?.curApplyDate}"
            // Status 3 leaves the info line blank when nextPlanDate is null or empty.
            3-> if (item?.nextPlanDate.isNullOrEmpty()) "" else "计划随访日期: ${item?.nextPlanDate}"
            else-> ""
        })

        // Listeners are set again on each bind, so a recycled row opens the screen for its current
        // item.
        helper?.getView<View>(R.id.moreHistories)?.setDelayClickListener{
            context.startActivity(Intent(context, RemoteManagerAty::class.java)
                    .putExtra("pid", item?.patientId)
            )
        }

        // The button's visibility and listener are set only for statuses 1, 2 and 3.
        when(item?.followUpPatientStatus){
            2-> {
                helper?.setGone(R.id.btnVisit, false)
                helper?.getView<View>(R.id.btnVisit)?.setDelayClickListener{
                    context.startActivity(Intent(context, ChatAty::class.java)
                            .putExtra("pid", item?.patientId).putExtra("planId", item?.followupId)
                    )
                }
                // Both labels open the same chat screen; showReplyType 1 (may reply) changes only the
                // button text.
                if (item?.showReplyType == 1)//可操作
                    helper?.setText(R.id.btnVisit, "去回复")
                else helper?.setText(R.id.btnVisit, "沟通记录")
            }
            3 -> helper?.setGone(R.id.btnVisit, true)
            1 -> {
                helper?.setGone(R.id.btnVisit, false)
                helper?.setText(R.id.btnVisit, "去审核")
                helper?.getView<View>(R.id.btnVisit)?.setDelayClickListener{
                    // The review screen gets followupId under the key apid, while the chat screen
                    // gets it under planId.
                    context.startActivity(Intent(context, FollowUpWaitAty::class.java)
                            .putExtra("pid", item?.patientId).putExtra("apid", item?.followupId)
                    )
                }
            }
        }
    }
}
