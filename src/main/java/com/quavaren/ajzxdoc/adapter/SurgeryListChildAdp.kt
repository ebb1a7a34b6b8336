/*
 * Binds surgery item entries to two row layouts picked by each entry's item type, so one list can
 * mix both row styles.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean

class SurgeryListChildAdp(private var datas: ArrayList<SurgeryListBean.Data.Item>):
    BaseMultiItemQuickAdapter<SurgeryListBean.Data.Item, BaseViewHolder>(
        datas
    ) {

    init {
        addItemType(1, R.layout.surgary_list_time_item)
        addItemType(2, R.layout.surgary_list_info_item)
    }

    override fun convert(helper: BaseViewHolder, item: SurgeryListBean.Data.Item) {
        // Type 1 joins name and value on one label, type 2 splits them over two; a null field
        // appears as the text null.
        when (helper.getItemViewType()) {
            1 -> {
                helper.setText(R.id.itemName, item.itemName+"："+item.itemValue)
            }
            2 -> {
                helper.setText(R.id.itemName, item.itemName.toString())
                helper.setText(R.id.itemTip, item.itemValue.toString())
            }
        }
    }
}
