/*
 * Binds one thyroid cancer focus into a child row: its three position fields, a title numbered
 * from 1, and its involve list handed to MedicalRecordConstant.checkChildren with the checkbox
 * container.
 */
package com.quavaren.ajzx.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.ktbean.modelEntity.MrSurgeryBean
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class MrSurgeryJzxAdp(private var datas: ArrayList<MrSurgeryBean.ThyroidCancerFoci>) :BaseQuickAdapter<MrSurgeryBean.ThyroidCancerFoci, BaseViewHolder>(R.layout.mr_surgery_jzx_child,datas){
    override fun convert(helper: BaseViewHolder, item: MrSurgeryBean.ThyroidCancerFoci) {

        val tvArea =helper.getView<TextView>(R.id.tvArea)
        val tvLocation =helper.getView<TextView>(R.id.tvLocation)
        val itemTitle =helper.getView<TextView>(R.id.itemTitle)
        val tvDeep =helper.getView<TextView>(R.id.tvDeep)

        val loCheckBox =helper.getView<ViewGroup>(R.id.loCheckBox)

        // A null position field shows as blank, so a recycled row never keeps the previous item's
        // text.
        tvArea.text = item.thyroidPositionR ?: ""
        tvLocation.text = item.thyroidPositionL ?: ""
        tvDeep.text = item.thyroidPositionD ?:""


        MedicalRecordConstant.checkChildren(loCheckBox,item.involve)


        // adapterPosition is 0-based, so the row at position 0 is titled with 1.
        itemTitle.text = "甲状腺癌灶${helper.adapterPosition+1}"

        // A null or empty involve list is replaced by a new empty list after binding, so later
        // code reading this item gets a non-null list.
        if (item.involve.isNullOrEmpty()) {
            item.involve = arrayListOf()
        }
    }
}
