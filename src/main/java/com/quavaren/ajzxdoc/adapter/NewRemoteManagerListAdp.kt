package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ConfirmRemoteAty
import com.quavaren.ajzxdoc.ktbean.RemotePlanListBean
import com.quavaren.ajzxdoc.ktbean.TempMultiBean
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.formatToName

class NewRemoteManagerListAdp(private val datas: ArrayList<RemotePlanListBean.Data.FollowUpRecordInfo>) :
    BaseQuickAdapter<RemotePlanListBean.Data.FollowUpRecordInfo, BaseViewHolder>(
        R.layout.new_remote_plan_listitem,
        datas
    ) {
    override fun convert(
        helper: BaseViewHolder?,
        item: RemotePlanListBean.Data.FollowUpRecordInfo?
    ) {
        // Both branches set tagRecent, so a recycled holder never keeps the previous row's state;
        // only the first adapter position gets the other setting.
        if (helper?.adapterPosition == 0) {
            helper.setGone(R.id.tagRecent, true)
        } else {
            helper?.setGone(R.id.tagRecent, false)
        }

        // Button and remind text are always toggled together from canChangePlan; a null
        // planOptionInfo takes the else branch.
        if (item?.planOptionInfo?.canChangePlan == true) {
            helper?.setGone(R.id.btChangePlan, true)
            helper?.setGone(R.id.tvBottomRemind, true)
        } else {
            helper?.setGone(R.id.btChangePlan, false)
            helper?.setGone(R.id.tvBottomRemind, false)
        }
        // The listener is replaced on every bind and captures this bind's item, so a recycled view
        // sends the current row's recordIdEncrypt.
        helper?.getView<View>(R.id.btChangePlan)?.setDelayClickListener {
            mContext.startActivity(Intent(mContext, ConfirmRemoteAty::class.java).apply {
                putExtra("type", 2)
                putExtra("planId", item?.recordIdEncrypt)
            })
        }
        val rvItemContent = helper?.getView<RecyclerView>(R.id.rvDetailList)
        // Built fresh per bind so detail rows never pile up across recycles.
        val temList = ArrayList<TempMultiBean>()
        var zhtList: ArrayList<String>? = null
        val optionInfo = item?.planOptionInfo
        // Plain let, not ?.let, so the null check inside is what skips every detail row.
        optionInfo.let { op ->
            if (op == null) return@let
            //下次随访时间
            if (!op.nextPlanDate.isNullOrEmpty())
                temList.add(TempMultiBean(2, null, op.nextPlanDate, "下次随访时间"))
            //甲功
            if (!op.thyroidOptions.isNullOrEmpty()) {
                // Names are joined with "、", e.g. options A, B, C give "A、B、C".
                val sb = StringBuffer()
                op.thyroidOptions?.forEachIndexed { index, optItem ->
                    if (index == 0)
                        sb.append("${optItem.formatToName(false)}")
                    else
                        sb.append("、${optItem.formatToName(false)}")
                }
                temList.add(TempMultiBean(1, null, sb.toString(), "甲功检查"))
            }
            //生化
            if (!op.chemistryOptions.isNullOrEmpty()) {
                val sb = StringBuffer()
                op.chemistryOptions?.forEachIndexed { index, optItem ->
                    if (index == 0)
                        sb.append(optItem?.formatToName(true))
                    else
                        sb.append("、${optItem.formatToName(true)}")
                }
                temList.add(TempMultiBean(1, null, sb.toString(), "生化检查"))
            }

            //影像检查
            var sb = StringBuffer()
            if (op.colorDopplerFlag == true)
                sb.append("颈部彩超检查、")
            if (op.boneDensityFlag == true)
                sb.append("骨密度检查")
            // The imaging row appears only when at least one of the two flags is true.
            if (sb.isNotEmpty())
                temList.add(TempMultiBean(1, null, sb.toString(), "影像学检查"))

            //其他
            zhtList = arrayListOf()
            if (op.geneFlag == true) {
                zhtList?.let {
                    it.add("基因检查")
                }
            }
            if (op.tnmFlag == true) {
                zhtList?.let {
                    it.add("TNM分期")
                }
            }
            if (op.i131Flag == true) {
                zhtList?.let {
                    it.add("I131治疗")
                }
            }
            sb = StringBuffer()
            zhtList?.forEachIndexed { index, s ->
                if (index == 0)
                    sb.append(s)
                else
                    sb.append("、$s")
            }

            // zhtList is non-null here, so this checks only that at least one flag was set.
            if (zhtList?.isNotEmpty() == true) {
                temList.add(TempMultiBean(1, null, sb.toString(), "其他"))
            }
        }

        // A null field is rendered as the text "null" by the string template.
        helper?.setText(
            R.id.itemTime,
            "申请日期:${item?.applyDate}"
        )
        helper?.setText(R.id.itemTitleRemote, "第${item?.recordSerial}次随访")
        val adp = RemotePlanListMultiAdp(temList, 3)
        rvItemContent?.adapter = adp
        rvItemContent?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }
}
