/*
 * Shows a plain list of strings, each as the text of one popup row.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

/**
 * Rows come straight from the passed list, so the strings appear in list order.
 */
class PopListAdp(private val datas:ArrayList<String>):BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_item, datas) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.popItemName, item)
    }

}
