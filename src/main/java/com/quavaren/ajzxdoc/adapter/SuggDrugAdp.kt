/*
 * Binds each suggested drug to a msg_diagnosis_sugg_item row. The row shows the drug name as the
 * title, the number and unit joined with no separator after a fixed label, and the usage
 * description after another label.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisSuggResponse

class SuggDrugAdp (private val datas :ArrayList<DiagnosisSuggResponse.Data.Drug>): BaseQuickAdapter<DiagnosisSuggResponse.Data.Drug, BaseViewHolder>(R.layout.msg_diagnosis_sugg_item,datas){

    override fun convert(holder: BaseViewHolder, item: DiagnosisSuggResponse.Data.Drug) {
        holder.setText(R.id.itemTitle,item.drugName)
            .setText(R.id.itemUnit,"数量："+item.drugNumber + item.drugNumberUnit)
            .setText(R.id.itemUseAge,"用法用量:"+ item.usageDosageDesc)
    }
}
