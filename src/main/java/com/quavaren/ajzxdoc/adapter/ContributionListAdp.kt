/*
 * Shows a doctor's contribution records, each row giving the service its order type belongs to,
 * the formatted creation time, and the contribution description followed by the amount.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.enums.ServerConstant
import com.quavaren.ajzxdoc.ktbean.response.ContributionBean
import com.quavaren.ajzxdoc.utils.TimeUtil

class ContributionListAdp(private val datas: ArrayList<ContributionBean.DoctorContribution>) : BaseQuickAdapter<ContributionBean.DoctorContribution, BaseViewHolder>(R.layout.aty_contribution_item, datas) {

    override fun convert(helper: BaseViewHolder, item: ContributionBean.DoctorContribution) {
        val orderType = item.orderType
        // orderType is matched against the ServerConstant values in order; an unmatched value
        // falls back to the generic 医生服务 (doctor service) label.
        val type = when (orderType) {
            ServerConstant.online -> "在线咨询"
            ServerConstant.expertFace -> "名家面对面"
            ServerConstant.followUp -> "随访管理"
            ServerConstant.multiDoc -> "多学科咨询"
            ServerConstant.AI -> "报告解读"
            ServerConstant.diagnosis -> "网络门诊"
            else -> "医生服务"
        }
        // createTime passes through getMyTimeStamp and is formatted with a month and day that are
        // not zero-padded; the last text joins contributionTypeDesc and amountActual with no
        // separator.
        helper.setText(R.id.itemName, type).setText(R.id.head_title, TimeUtil.getFormat(TimeUtil.getMyTimeStamp(item.createTime), "yyyy/M/d HH:mm")).setText(R.id.item_icon, item.contributionTypeDesc + item.amountActual)

    }



}
