/*
 * Renders the innermost puncture exam entries in two layouts. Type 1 rows join name and value into
 * one "name:value" label, and type 2 rows put them in separate text views.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.PunchListBean

class PunchListInnerAdp(private val datas: ArrayList<PunchListBean.Data.PunctureExamItem.PunctureExamItem_2>) : BaseMultiItemQuickAdapter<PunchListBean.Data.PunctureExamItem.PunctureExamItem_2, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.lablist_inner_title)
        addItemType(2, R.layout.lablist_inner_item)
    }

    override fun convert(helper: BaseViewHolder, item: PunchListBean.Data.PunctureExamItem.PunctureExamItem_2) {
        when (helper.itemViewType) {
            1 -> {
                // The string templates print a null name or value as "null", not as blank.
                helper.setText(R.id.itemName, "${item.itemName}" + ":" + "${item.itemValue}")
            }
            2 -> {
                helper.setText(R.id.itemName, "${item.itemName}")
                helper.setText(R.id.itemValue, "${item.itemValue}")
            }
        }
    }
}
