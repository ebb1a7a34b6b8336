/*
 * Shows dynamic data log entries as name/value pairs in a fixed grey.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.modelEntity.ChatDyModel

class ChatDynamicDataListAdp(private val datas: ArrayList<ChatDyModel.Log>) :
    BaseQuickAdapter<ChatDyModel.Log,BaseViewHolder>(R.layout.dynamic_detail_list_item,datas){

    var callback:(()->Unit)?=null

    override fun convert(helper: BaseViewHolder, item: ChatDyModel.Log) {
        helper.setText(R.id.itemName,item.dataName)
        helper.setText(R.id.itemValue,item.dataValue)
        // Colors are set on every bind because rows of this shared layout can be recycled; both
        // texts always use the same grey here.
        helper.setTextColor(R.id.itemName,Color.parseColor("#777777"))
        helper.setTextColor(R.id.itemValue,Color.parseColor("#777777"))
        helper.setGone(R.id.itemTag,false)
    }
}
