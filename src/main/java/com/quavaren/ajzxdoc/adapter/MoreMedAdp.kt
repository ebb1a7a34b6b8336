/*
 * Shows one row per string using the confirm_other_med layout, but convert leaves each row
 * unbound, so the string is never displayed.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R

class MoreMedAdp(private val datas:ArrayList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.confirm_other_med, datas){
    override fun convert(helper: BaseViewHolder, item: String) {

    }
}
