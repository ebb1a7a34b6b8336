/*
 * Binds I131 record rows into fgm_i131_list_item, showing the creation time behind a fixed label
 * plus treatment date, dose and absorption rate.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.I131ListBean

/**
 * I131记录列表
 */
class I131ListAdp(private val dats: ArrayList<I131ListBean.Data>) :
    BaseQuickAdapter<I131ListBean.Data, BaseViewHolder>(R.layout.fgm_i131_list_item, dats) {


    override fun convert(helper: BaseViewHolder, item: I131ListBean.Data) {
        item.let {
            // CREATE_TIME gets no fallback, unlike the three fields below.
            helper.setText(R.id.itemRecTime, "记录时间：" + it.CREATE_TIME)
            helper.setText(R.id.itemHealTime, it.I131_DATE ?: "未填写")
            // Each missing value shows the placeholder 未填写 rather than an empty field.
            helper.setText(R.id.itemWeight, it.I131_DOSE ?: "未填写")
            helper.setText(R.id.itemSuck, it.I131_ABSORPTION_RATE ?: "未填写")
        }
    }


}
