/*
 * Binds each take record to one list row, showing its creation time and putting the placeholder
 * 未填写 in every field that is left empty.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.IllFileTakeListBean

class IllFileTakeListAdp(private val datas:ArrayList<IllFileTakeListBean.Data>)
    : BaseQuickAdapter<IllFileTakeListBean.Data,BaseViewHolder>(R.layout.illfile_take_list_item,datas) {
    override fun convert(helper: BaseViewHolder, item: IllFileTakeListBean.Data) {
        helper.setText(R.id.itemName, "记录时间:${item.createTime}")

        // True maps to 是 and false to 否; any other value, which can only be null, falls to else
        // and shows 未填写. The same rule applies to sameDose below.
        helper.setText(R.id.tvIs,when(item.takeLevothyroxineSodiumTablets){
            true ->  "是"
            false -> "否"
            else ->  "未填写"
        })
        // Null date and name fall back to the same 未填写 placeholder through the elvis operator.
        helper.setText(R.id.tvTakeDate,item.takeDate?:"未填写")
        helper.setText(R.id.mediName,item.levothyroxineSodiumTabletsName?:"未填写")
        helper.setText(R.id.tvSameTake,when(item.sameDose){
            true ->  "是"
            false -> "否"
            else ->  "未填写"
        })
    }
}
