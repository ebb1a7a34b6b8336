/*
 * Fills a drug row in the prescription chat with three lines: the name plus specification, the
 * quantity plus unit, and a usage and dosage line.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse

class DiagnosisPrescriptionDrugChatAdp(private val datas : ArrayList<DrugInfoResponse>) : BaseQuickAdapter<DrugInfoResponse, BaseViewHolder>(R.layout.diagnosis_drug_item,datas){
    override fun convert(holder: BaseViewHolder, item: DrugInfoResponse) {
        holder.setText(R.id.itemTitle,item.drugName+" "+item.drugSpecifications)
        // Kotlin string concatenation writes "null" for a missing part. A quantity of 2 with unit
        // "盒" shows "2盒".
        holder.setText(R.id.itemUnit,""+item.drugNumber.toString()+item.drugNumberUnit)
        holder.setText(R.id.itemGrouping,"用法用量："+item.usageDosageDesc)
    }
}
