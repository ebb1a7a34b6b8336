/*
 * Binds each TempBean as a name-and-value row in the info_item_44 layout, and shows a trailing
 * arrow unless the item is disabled.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean

class InfoListAdp40(private val datas:ArrayList<TempBean>)
    :BaseQuickAdapter<TempBean,BaseViewHolder>(R.layout.info_item_44,datas){
    override fun convert(helper: BaseViewHolder, item: TempBean) {
        helper.setText(R.id.itemName,item.name)
        helper.setText(R.id.itemValue,item.content)
        // Only an explicit false hides the arrow; true and null both keep it visible.
        if(item.isEnable == false){
            helper.setGone(R.id.imgArrow,true)
        }else{
            helper.setGone(R.id.imgArrow,false)
        }

    }
}
