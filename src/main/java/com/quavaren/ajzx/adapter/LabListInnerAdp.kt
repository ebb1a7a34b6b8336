/*
 * Binds the innermost lab rows and picks a layout by item type. Type 1 shows name and value joined
 * by a colon in one text, and type 2 splits them into left and right texts.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.LabListBean

/**
 * 第二层布局数据
 */
class LabListInnerAdp(private val datas: ArrayList<LabListBean.Data.LabInsListItem.LabInsItem>)
    : BaseMultiItemQuickAdapter<LabListBean.Data.LabInsListItem.LabInsItem, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.lablist_inner_title)
        addItemType(2, R.layout.lablist_inner_item)
    }

    override fun convert(helper: BaseViewHolder, item: LabListBean.Data.LabInsListItem.LabInsItem) {
        // Rows of any other type get no text set. A null name or value inside the string templates
        // is shown as the text null.
        when (helper.itemViewType) {
            1 -> {
                helper?.setText(R.id.tv_0, item?.itemName +":"+ "${item?.itemValue}")
            }
            2 -> {
                helper?.setText(R.id.tv_0, "${item?.itemName}")
                helper?.setText(R.id.tv_right, "${item?.itemValue}")
            }
        }
    }
}
