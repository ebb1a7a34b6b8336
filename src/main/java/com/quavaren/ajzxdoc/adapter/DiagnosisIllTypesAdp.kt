/*
 * Binds each illness type row to its name and code, plus a choose button whose label, background
 * and text colour follow the item's isSelect flag.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.IllTypeResponse

class DiagnosisIllTypesAdp(private val datas: ArrayList<IllTypeResponse.Content>) :
    BaseQuickAdapter<IllTypeResponse.Content, BaseViewHolder>(
        R.layout.aty_diagnosis_choose_result_item,
        datas
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: IllTypeResponse.Content) {
        holder.setText(R.id.itemTitle, item.name)
        holder.setText(R.id.itemSerial, item.code)
        val tv: TextView = holder.getView(R.id.btChoose)
        // A null isSelect counts as unselected. Both branches set the text, background and colour,
        // so a recycled row never keeps the previous item's button state.
        if (item.isSelect == true) {
            tv.text = "取消选择"
            tv.setBackgroundResource(R.drawable._009aff_1b_22r)
            tv.setTextColor(Color.parseColor("#009aff"))
        } else {
            tv.text = "选择"
            tv.setBackgroundResource(R.drawable._009aff_22r)
            tv.setTextColor(Color.parseColor("#ffffff"))
        }
    }
}
