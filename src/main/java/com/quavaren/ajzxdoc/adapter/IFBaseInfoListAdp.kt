/*
 * Renders basic-info groups as a two-type list in which each group row hosts a nested vertical
 * RecyclerView of its typeValue entries, rendered by IFBaseInfoListInnerAdp. Type 1 uses
 * ifbaseinfo_list_item; type 2 uses ifbaseinfo_list_item2 and also shows the group name.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean

/**
 * 基本信息列表
 */
class IFBaseInfoListAdp(private val datas: ArrayList<IFBaseInfoBean.Data.ViewDate>) :
    BaseMultiItemQuickAdapter<IFBaseInfoBean.Data.ViewDate, BaseViewHolder>(datas) {

    /**
     * Each bean's item type must be one of these keys to be given a layout.
     */
    init {
        addItemType(1, R.layout.ifbaseinfo_list_item)
        addItemType(2, R.layout.ifbaseinfo_list_item2)
    }

    override fun convert(helper: BaseViewHolder, item: IFBaseInfoBean.Data.ViewDate) {
        item.let {
            // A new layout manager and inner adapter are set on every bind, so a recycled row
            // always shows the current group's entries.
            val recyView = helper.getView<RecyclerView>(R.id.listView)
            recyView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A null typeValue is replaced inside the bean with an empty list, so the !! below
            // cannot fail and the nested list just shows nothing.
            if (null == it.typeValue) {
                item.typeValue = arrayListOf()
            }
            recyView?.adapter = IFBaseInfoListInnerAdp(item.typeValue!!)

            when (helper.itemViewType) {
                // Type 1 rows bind nothing beyond the nested list.
                1 -> {

                }
                2 -> {
                    helper.setText(R.id.itemName, item.typeName)

                }
                else -> {}
            }
        }
    }
}
