/*
 * List adapter for the drugs in a prescription: each row shows name and quantity, manufacturer,
 * and usage text. Taps on the edit button go to the adapter's child-click listener.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse

/**
 * description:
 */
class AddPrescriptionDrugListAdp (private val datas: ArrayList<DrugInfoResponse>): BaseQuickAdapter<DrugInfoResponse, BaseViewHolder>(R.layout.aty_add_prescription_item, datas){
    init {
        addChildClickViewIds(R.id.btEdit)
    }
    override fun convert(holder:BaseViewHolder, item: DrugInfoResponse) {
        // A drug named X with drugNumber 2 and unit 盒 shows as "X*2盒"; null fields appear as
        // "null".
        holder.setText(R.id.itemKey,"${item.drugName}*${item.drugNumber}${item.drugNumberUnit}")
        holder.setText(R.id.itemSource,item.drugManufacturer)
        holder.setText(R.id.itemUnit,"用法用量："+item.usageDosageDesc+" ")
    }
}
