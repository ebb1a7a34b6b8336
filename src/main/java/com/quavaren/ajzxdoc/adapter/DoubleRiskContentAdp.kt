/*
 * Shows one risk question and the patient's answer per row. Questions are numbered from one by
 * adapter position, so position 0 shows "1." before the question text.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskContent

class DoubleRiskContentAdp(private val datas:ArrayList<DoubleRiskContent>):BaseQuickAdapter<DoubleRiskContent,BaseViewHolder>(R.layout.db_content_item,datas) {
    override fun convert(helper: BaseViewHolder, item: DoubleRiskContent) {
        helper.setText(R.id.itemTitle,"${helper.adapterPosition + 1}.${item.queryDesc}")
        helper.setText(R.id.itemTv,"患者:${item.answer}")
    }
}
