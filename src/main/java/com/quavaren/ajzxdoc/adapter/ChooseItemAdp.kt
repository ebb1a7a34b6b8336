/*
 * Shows each string as one row of choices.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class ChooseItemAdp(private val datas: ArrayList<String>) :
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_choose,datas){
    override fun convert(helper: BaseViewHolder, item: String) {
        // Only the text is bound; this adapter keeps no selection state.
        helper.setText(R.id.itemContent,item)
    }

}
