/*
 * Lists saved prescriptions with load-more paging. Each row shows its diagnosis and drug names,
 * and the button text depends on isNormal.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse

class OpenPrescriptionAdp(private val datas: ArrayList<PrescriptionListResponse.Content>,private val isNormal:Boolean) : BaseQuickAdapter<PrescriptionListResponse.Content, BaseViewHolder>(
    R.layout.aty_open_priscription_item, datas), LoadMoreModule {

    init {
        // Registers the button so its clicks reach the child-click listener that the host sets on
        // this adapter.
        addChildClickViewIds(R.id.btSelect)
    }

    override fun convert(holder: BaseViewHolder, item: PrescriptionListResponse.Content) {
        // The number is position plus one, so the first row reads "常用处方1".
        holder.setText(R.id.itemTitle,"常用处方"+(holder.adapterPosition+1))
        holder.setText(R.id.itemResult,"诊断结果:"+item.diagnosisName)
        holder.setText(R.id.itemInfo,"处方信息:"+item.drugName)
        holder.setText(R.id.btSelect,if(isNormal) "修改" else "使用该处方")
    }
}
