/*
 * Binds past bill contribution records into dialog_hisbill_item rows: a title, the creation time
 * and a combined price text.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean

/**
 * 历史账单dialog列表
 */
class HisBillDialogAdp(private val datas: ArrayList<BillInfoBean.LastContribution>) :
    BaseQuickAdapter<BillInfoBean.LastContribution, BaseViewHolder>(R.layout.dialog_hisbill_item, datas) {

    override fun convert(helper: BaseViewHolder, item: BillInfoBean.LastContribution) {
        item.let {
            // A null orderTypeDesc becomes an empty title instead of reaching setText.
            helper.setText(R.id.itemTitle, it.orderTypeDesc ?: "")
            helper.setText(R.id.itemTime, it.createTime)
            // Description and amount are joined with no separator, e.g. description "A" and amount
            // 20 give "A20".
            helper.setText(R.id.itemPrice, "${it.contributionTypeDesc}${it.amountActual}")
        }
    }
}
