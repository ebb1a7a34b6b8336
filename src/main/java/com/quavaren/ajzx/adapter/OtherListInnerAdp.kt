/*
 * Shows the innermost exam values, choosing a layout by item type: type 1 is a title row that
 * joins name and value with a colon, and type 2 puts name and value in separate views.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.OtherListBean

class OtherListInnerAdp(private val datas: ArrayList<OtherListBean.Data.OtherExamItem.OtherExamItem_2>) : BaseMultiItemQuickAdapter<OtherListBean.Data.OtherExamItem.OtherExamItem_2, BaseViewHolder>(datas) {
    init {
        addItemType(1, R.layout.lablist_inner_title)
        addItemType(2, R.layout.lablist_inner_item)
    }

    override fun convert(helper: BaseViewHolder, item: OtherListBean.Data.OtherExamItem.OtherExamItem_2) {
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.tv_item_title,item.itemName+":"+item.itemValue)
            }
            2 -> {
                // String templates render a null name or value as the text null instead of
                // failing.
                helper.setText(R.id.tv_item_title, "${item.itemName}")
                helper.setText(R.id.tv_item_value, "${item.itemValue}")
            }
        }
    }
}
