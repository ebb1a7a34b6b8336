/*
 * Binds each SummaryJgUpBean in the list to a sh_child_item row, showing its creation time after a
 * fixed label and its exam date as text via toString.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean

class ShChildAdp(private val datas:ArrayList<SummaryJgUpBean>): BaseQuickAdapter<SummaryJgUpBean,BaseViewHolder>(R.layout.sh_child_item,datas) {

    override fun convert(helper: BaseViewHolder, item: SummaryJgUpBean) {
        helper.setText(R.id.createTime,"记录时间:${item.createTime}")
        helper.setText(R.id.itemDate,item.examDate.toString())
    }
}
