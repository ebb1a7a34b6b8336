/*
 * Binds online consultation records into a paged list row. convert turns codes into display text:
 * the type, and childType for one type, gives a consultation label and its color. The state gives
 * either a countdown or an end summary. It also sets the new-message marker, avatar, name, surgery
 * label, and age text with a sex drawable. Disease names are split into tags shown through
 * MyPatientListAdp.DiseaseAdp.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.enums.onlineAsk.ConsultStateEnum
import com.quavaren.ajzxdoc.enums.onlineAsk.OnlineAskEnum
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.secToHM
import com.quavaren.ajzxdoc.setDrawableLeft

class OnlineAskPatientAdp(private val datas: ArrayList<OnlinePatientListBean.Content>) : BaseQuickAdapter<OnlinePatientListBean.Content, BaseViewHolder>(R.layout.servicelist_online, datas), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: OnlinePatientListBean.Content) {

        // 未读问题标记
        if (item.haveNewMsg == true) {
            // setGone(id, false) shows the marker. Only an explicit true for haveNewMsg shows it;
            // null hides it.
            holder.setGone(R.id.tagRecent, false)
        }
        else
            holder.setGone(R.id.tagRecent, true)

        val itemType = holder.getView<TextView>(R.id.tvItemType)
        // PAID and TEAMASK share one label. FREEPAY's label depends on whether childType is 1061
        // or any other value. Any other type gets a fallback label.
        val typeDesc = when(item.type) {
            OnlineAskEnum.PAID.code -> "付费咨询"
            OnlineAskEnum.FREE.code -> "免费咨询"
            OnlineAskEnum.TEAMASK.code -> "付费咨询"
            OnlineAskEnum.FREEPAY.code -> when(item.childType) {
                1061 -> "试用"
                else -> "试用后付费"
            }
            else -> "在线咨询"
        }
        holder.setText(R.id.tvItemType, typeDesc)
        // The color follows the same split: PAID, TEAMASK and unknown types share one color, and
        // FREE and FREEPAY share another.
        itemType.setTextColor(
            when(item.type) {
                OnlineAskEnum.PAID.code -> Color.parseColor("#009aff")
                OnlineAskEnum.FREE.code -> Color.parseColor("#20CFA2")
                OnlineAskEnum.TEAMASK.code -> Color.parseColor("#009aff")
                OnlineAskEnum.FREEPAY.code -> Color.parseColor("#20CFA2")
                else -> Color.parseColor("#009aff")
            }
        )

        // 问题
        holder.setText(R.id.question, item.question.orEmpty())

        // 头像
        val covet = holder.getView<ImageView>(R.id.itemAva)
        loadPic(covet, item.patientHeadImg.orEmpty())

        // 问诊状态
        holder.setText(R.id.time,
            when(item.state) {
                // The three countdown states format the remaining seconds with secToHM. Other
                // states join the submit time, or the actual end time when it is null, to the
                // state description, or the end type description, with a hyphen.
                ConsultStateEnum.WAITING_REPLY.code -> "${item.surplusTimeoutTime?.let { secToHM(it) }}后超时"
                ConsultStateEnum.IN_PROGRESS.code -> "${item.surplusEndTime?.let { secToHM(it) }}后结束"
                ConsultStateEnum.Testing.code -> "${item.surplusTrialTime?.let { secToHM(it) }}后结束"
                else -> "${item.messageSubmitTime ?: item.actualEndTime}-${item.stateDesc ?: item.endTypeDesc}"
            }
        )

        // Falls back to showName when patientName is null.
        holder.setText(R.id.hospiatal, item.patientName ?: item.showName)
        holder.setText(R.id.surgery, if (item.operationFlag == true) "已手术" else "未手术")
        holder.getView<TextView>(R.id.itemSex)?.apply {
            text = "${item.age}岁"

            // Unlike MyPatientListAdp, a sex that is neither 1 nor 0 clears the drawable by
            // passing null.
            when {
                item.sex != null && item.sex == 1 -> {
                    setDrawableLeft(this, R.mipmap.icon_man, this@OnlineAskPatientAdp.context)
                }
                item.sex != null && item.sex == 0 -> {
                    setDrawableLeft(this, R.mipmap.icon_women, this@OnlineAskPatientAdp.context)
                }
                else -> setDrawableLeft(this, null, this@OnlineAskPatientAdp.context)
            }
        }

        val childs = ArrayList<String>()
        if (item.diseaseNames != null) {
            // Splitting on "、" gives one tag per disease name; an empty string gives one empty
            // tag.
            for (d in item.diseaseNames!!.split("、")) {
                childs.add(d)
            }
        }

        val childList = holder.getView<RecyclerView>(R.id.childListView)
        // A new layout manager and tag adapter are set on each bind, so recycled rows show only
        // the current item's tags.
        childList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adp = MyPatientListAdp.DiseaseAdp(childs)
        childList.adapter = adp
    }

}
