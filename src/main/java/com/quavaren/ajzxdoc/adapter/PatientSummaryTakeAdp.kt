/*
 * Shows a patient's medicine-taking log, one drug per row, with the first row alone showing the
 * log time.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse

class PatientSummaryTakeAdp(private val datas:ArrayList<PatientSummaryResponse.MedicineTakeLog.ShowData>):BaseQuickAdapter<PatientSummaryResponse.MedicineTakeLog.ShowData, BaseViewHolder>(R.layout.aty_patient_summary_take_item, datas) {
    override fun convert(holder: BaseViewHolder, item: PatientSummaryResponse.MedicineTakeLog.ShowData) {
        holder.setText(R.id.itemName1,item.name1)
        holder.setText(R.id.itemName2,"药品名称："+item.name2)
        holder.setText(R.id.tvTake,"服用情况："+item.dose)
        // Rows after the first are set to an empty string rather than skipped, so a recycled view
        // does not keep a time from an earlier bind.
        if (holder.adapterPosition==0){
            holder.setText(R.id.itemTime,item.time)
        }else{
            holder.setText(R.id.itemTime,"")
        }
    }


}
