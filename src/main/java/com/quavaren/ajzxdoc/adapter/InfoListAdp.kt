/*
 * Binds each TempBean to a row of the info_item_36 layout, with its name in itemName and its
 * content in itemValue.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean

class InfoListAdp(private val datas:ArrayList<TempBean>)
    :BaseQuickAdapter<TempBean,BaseViewHolder>(R.layout.info_item_36,datas){
    override fun convert(helper: BaseViewHolder, item: TempBean) {
        helper.setText(R.id.itemName,item.name)
        helper.setText(R.id.itemValue,item.content)
    }
}
