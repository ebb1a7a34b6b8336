/*
 * Binds one lymph node dissection record into a child row: position and detail text, the four
 * count and diameter fields, and a title numbered from 1 by the row's adapter position.
 */
package com.quavaren.ajzx.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.ktbean.modelEntity.MrSurgeryBean
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class MrSurgeryLbjAdp(private var datas: ArrayList<MrSurgeryBean.LymphNode>) :BaseQuickAdapter<MrSurgeryBean.LymphNode, BaseViewHolder>(R.layout.mr_surgery_lbj_child,datas){
    override fun convert(helper: BaseViewHolder, item: MrSurgeryBean.LymphNode) {


        val tvArea =helper.getView<TextView>(R.id.tvArea)
        val tvLocation =helper.getView<TextView>(R.id.tvLocation)
        val itemTitle =helper.getView<TextView>(R.id.itemTitle)

        val etQsnum =helper.getView<TextView>(R.id.etQsnum)
        val etYxNum =helper.getView<TextView>(R.id.etYxNum)
        val etHRnum =helper.getView<TextView>(R.id.etHRnum)
        val etMax =helper.getView<TextView>(R.id.etMax)


        tvArea.text = item.lymphPosition ?: ""
        tvLocation.text = item.lymphPositionDetail ?: ""


        // Each nullable field falls back to an empty string, so a recycled row never shows text
        // left from the item it held before.
        etQsnum.text = item.sweepNumber ?: ""
        etYxNum.text = item.positiveNumber ?: ""
        etHRnum.text = item.dyeBlackNumber ?: ""
        etMax.text = item.mustDiameter ?: ""



        // The row at position 2 is titled with 3.
        itemTitle.text = "淋巴结清扫记录${helper.adapterPosition+1}"

    }
}
