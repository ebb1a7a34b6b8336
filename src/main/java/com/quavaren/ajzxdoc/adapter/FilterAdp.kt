/*
 * Shows filter options as check boxes whose checked state and label come from each FilterBean.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.FilterBean

class FilterAdp(private val datas: ArrayList<FilterBean>) :
    BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.filter_item, datas) {
    override fun convert(helper: BaseViewHolder, item: FilterBean) {
        helper.getView<CheckBox>(R.id.cb)?.isChecked = item.isSelected
        helper.getView<CheckBox>(R.id.cb)?.text = item.name
        // Tapping a row flips isSelected on the bound item and redraws every row so its check box
        // shows the new flag. The listener is reattached on each bind, so it always refers to the
        // row's current item.
        helper.itemView.setOnClickListener {
                item.isSelected = !item.isSelected!!
                notifyDataSetChanged()
        }
    }
}
