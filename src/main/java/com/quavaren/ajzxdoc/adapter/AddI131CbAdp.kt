/*
 * List adapter for adverse-event items: each row shows the item's value as text and a checked or
 * unchecked icon.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.modelEntity.AddI131DetailBean.Data.ADVERSEEVENTLISTBean

/**
 * description:
 */
class AddI131CbAdp (private val datas: ArrayList<ADVERSEEVENTLISTBean>): BaseQuickAdapter<ADVERSEEVENTLISTBean, BaseViewHolder>(R.layout.add_i131_cb_item,datas){

    override fun convert(helper:BaseViewHolder, item:ADVERSEEVENTLISTBean) {
        val itemIcon = helper.getView<ImageView>(R.id.tagIcon)
        val ischecked = item.isChecked
        // Only isChecked == 1 shows ill_yes; null, 0 or any other number shows ill_no.
        if((ischecked!=null) && (ischecked==1)){
            itemIcon?.setImageResource(R.mipmap.ill_yes)
        }else{
            itemIcon?.setImageResource(R.mipmap.ill_no)
        }
        helper.setText(R.id.itemKey,item.value)

    }

}
