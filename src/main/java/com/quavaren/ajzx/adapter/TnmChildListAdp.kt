/*
 * Renders TNM entries with two layouts chosen by item type: type 1 is a heading that shows name
 * and value joined by a colon, and type 2 is a name and value pair.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TnmListBean

class TnmChildListAdp(private val datas: java.util.ArrayList<TnmListBean.Data.Item>) : BaseMultiItemQuickAdapter<TnmListBean.Data.Item, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.tnm_list_head)
        addItemType(2, R.layout.info_item_40)
    }

    override fun convert(helper: BaseViewHolder, item: TnmListBean.Data.Item) {

        when(helper.itemViewType){
            // A null name or value is concatenated as the text null here.
            1 -> { helper.setText(R.id.tv_item_title,item.itemName+":"+item.itemValue)}
            2 -> {
                helper.setText(R.id.tv_item_title, item.itemName)
                helper.setText(R.id.tv_item_value, item.itemValue)
            }
        }

    }

}
