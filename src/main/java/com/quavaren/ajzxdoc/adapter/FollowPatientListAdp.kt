package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.FollowUpWaitAty
import com.quavaren.ajzxdoc.atys.RemoteManagerAty
import com.quavaren.ajzxdoc.javabean.FollowPatientListBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDelayClickListener

/**
 * Rows are recycled, so every view touched here is set on each bind, not only when a condition
 * holds.
 */
class FollowPatientListAdp (private val datas: ArrayList<FollowPatientListBean.Data>)
    : BaseQuickAdapter<FollowPatientListBean.Data, BaseViewHolder>(R.layout.servicelist_remote_manager,datas) {
    override fun convert(helper: BaseViewHolder?, item: FollowPatientListBean.Data?) {
        // In this adapter library setGone(id, true) makes the view visible and false sets it GONE,
        // so the badge shows only when haveNewMsg is true.
        if (item?.haveNewMsg == true) {
            helper?.setGone(R.id.tagRecent, true)
        }else{
            helper?.setGone(R.id.tagRecent, false)
        }
        helper?.getView<ImageView>(R.id.ivPhoto)?.loadIOHead(item?.patientBaseInfo?.imagePath?:"")
        helper?.setText(R.id.tvName, item?.patientBaseInfo?.patientName?:"")
        helper?.setText(R.id.tvDiseases, item?.patientBaseInfo?.diseaseType)
        helper?.setText(R.id.tvYears, "${item?.patientBaseInfo?.patientAge}岁")
        // Only gender code 1 gets the male icon; any other value, including null, gets the female
        // icon.
        helper?.getView<ImageView>(R.id.ivSex)?.setImageResource(when(item?.patientBaseInfo?.patientGender){1-> R.mipmap.icon_man
            else-> R.mipmap.icon_women
        })
        if (item?.haveHistoryRecord == true) {
            helper?.setGone(R.id.moreHistories, true)
        }else{
            helper?.setGone(R.id.moreHistories, false)
        }

        // Unknown or null statuses clear the text so a recycled row keeps no earlier status.
        when(item?.followUpPatientStatus){
            "on_follow_up"->helper?.setText(R.id.tvStatus, "随访中")
            "waiting_audit"->helper?.setText(R.id.tvStatus, "待审核")
            "waiting_next_follow_up"->helper?.setText(R.id.tvStatus, "等待第${item?.recordSerial}次随访")
            else->helper?.setText(R.id.tvStatus, "")
        }
        // With no plan date, waiting_next_follow_up leaves the line blank rather than showing the
        // label alone.
        helper?.setText(R.id.tvInfo, when(item?.followUpPatientStatus){
            "on_follow_up"->"第${item?.recordSerial}次随访"
            "waiting_audit"->"随访申请日期: ${item?.curApplyDate}"
            "waiting_next_follow_up"-> if (item?.nextPlanDate.isNullOrEmpty()) "" else "计划随访日期: ${item?.nextPlanDate}"
            else-> ""
        })

        // Rebinding the listener each time makes a reused row open the patient now bound to it.
        helper?.getView<View>(R.id.moreHistories)?.setDelayClickListener{
            mContext.startActivity(Intent(mContext, RemoteManagerAty::class.java)
                    .putExtra("pid", item?.patientIdEncrypt)
            )
        }

        when(item?.followUpPatientStatus){
            "on_follow_up"-> {
                helper?.setGone(R.id.btnVisit, true)
                helper?.getView<View>(R.id.btnVisit)?.setDelayClickListener{
                    mContext.startActivity(Intent(mContext, ChatAty::class.java)
                            .putExtra("pid", item?.patientIdEncrypt).putExtra("planId", item?.curFollowUpIdEncrypt)
                    )
                }
                // Both labels open the same chat screen; canOperation changes only the button
                // text.
                if (item?.canOperation == true)//可操作
                    helper?.setText(R.id.btnVisit, "去回复")
                else helper?.setText(R.id.btnVisit, "沟通记录")
            }
            "waiting_next_follow_up" -> helper?.setGone(R.id.btnVisit, false)
            "waiting_audit" -> {
                helper?.setGone(R.id.btnVisit, true)
                helper?.setText(R.id.btnVisit, "去审核")
                // The follow-up id goes under "apid" here but under "planId" for the chat screen.
                helper?.getView<View>(R.id.btnVisit)?.setDelayClickListener{
                    mContext.startActivity(Intent(mContext, FollowUpWaitAty::class.java)
                            .putExtra("pid", item?.patientIdEncrypt).putExtra("apid", item?.curFollowUpIdEncrypt)
                    )
                }
            }
        }
    }
}
