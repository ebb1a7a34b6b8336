/*
 * Fills one row of a patient's online consultation history, with LoadMoreModule letting the list
 * page in more items. Each row maps the consult type and state codes from the enums to labels. It
 * styles the type badge, loads the head image and shows sex, age, surgery flag and submit time.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.enums.onlineAsk.ConsultStateEnum
import com.quavaren.ajzxdoc.enums.onlineAsk.OnlineAskEnum
import com.quavaren.ajzxdoc.ktbean.OnlinePatientHistoryListBean
import com.quavaren.ajzxdoc.loadPic

class PatientOnlineRecordAdp(private val datas:ArrayList<OnlinePatientHistoryListBean.Content>):BaseQuickAdapter<OnlinePatientHistoryListBean.Content, BaseViewHolder>(R.layout.patient_online_record_item, datas),LoadMoreModule{

    override fun convert(helper: BaseViewHolder, item: OnlinePatientHistoryListBean.Content) {
        // The badge view is taken once so the colour and background set below apply to the same
        // TextView whose text is set here.
        val jobType = helper.getView<TextView>(R.id.tvItemType)
        // TEAMASK shares the PAID label, and any unmatched type falls back to the online consult
        // label.
        helper.setText(R.id.tvItemType, when (item.type) {
            OnlineAskEnum.PAID.code -> "付费"
            OnlineAskEnum.FREE.code -> "免费"
            OnlineAskEnum.TEAMASK.code -> "付费"
            else-> "在线咨询"
        })
        // Only FREE gets the green style; every other type, including unknown ones, gets the
        // orange style, so recycled rows are always restyled.
        if (item.type == OnlineAskEnum.FREE.code){
            jobType.setTextColor(Color.parseColor("#20CFA2"))
            jobType.setBackgroundResource(R.drawable.ecffa_2d)
        }else{
            jobType.setTextColor(Color.parseColor("#FE5F0F"))
            jobType.setBackgroundResource(R.drawable.fff5f0_2r)
        }
        // Null description, head image or name become empty strings so no "null" text or null path
        // reaches the views.
        helper.setText(R.id.dType, item.diseaseTypeDesc?:"")
        helper.getView<ImageView>(R.id.pHead).loadPic(item.patientHeadImg?:"")
        helper.setText(R.id.itemTime, "咨询日期：" + item.messageSubmitTime + " ")
        helper.setText(R.id.patientName,item.patientName?:"")
        // States not listed in the enum mapping show no status text.
        helper.setText(R.id.statusTv, when(item.state){
            ConsultStateEnum.WAITING_REPLY.code -> "待回复"
            ConsultStateEnum.INIT.code -> "进行中"
            ConsultStateEnum.COMPLETED.code -> "已结束"
            ConsultStateEnum.EVALUATED.code -> "已评价"
            ConsultStateEnum.TIMEOUT.code -> "已超时"
            ConsultStateEnum.REJECTED.code -> "已拒绝"
            else -> ""
        })
        // A null operationFlag counts as not operated, since only an explicit true shows the
        // operated label.
        helper.setText(R.id.tvIsOPeration,if (item.operationFlag == true) "已手术" else "未手术")

        // Only sex code 1 shows the male icon; every other value, null included, shows the female
        // icon.
        helper.getView<ImageView>(R.id.pSex).setImageResource(when(item.sex){
            1->R.mipmap.icon_man
            else->R.mipmap.icon_women
        })
        helper.setText(R.id.tvAge, "${item.age.toString()}")
    }
}
