package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse
import com.quavaren.ajzxdoc.loadPic

/** The patient's thyroid lab results in the overview: the first photo of each, with its exam date. */
class PatientSummaryJgAdp(datas: ArrayList<PatientSummaryResponse.LabThyroid>) :
    BaseQuickAdapter<PatientSummaryResponse.LabThyroid, BaseViewHolder>(R.layout.patient_summary_jg_item, datas) {
    override fun convert(holder: BaseViewHolder, item: PatientSummaryResponse.LabThyroid) {
        holder.getView<ImageView>(R.id.itemImg).loadPic(item.photos?.firstOrNull())
        holder.setText(R.id.itemTime, item.examDate ?: "")
    }
}
