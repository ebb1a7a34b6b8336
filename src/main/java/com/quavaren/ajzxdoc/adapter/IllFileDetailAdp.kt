/*
 * Builds the case-file detail list: each ViewDate section shows a title over a nested vertical
 * RecyclerView of its typeValue entries. Type 1 (ill_file_detail_nosec_item) nests
 * IllFileDetailChildAdp, and type 2 (ill_file_detail_hassec_item) nests IllFileSecAdp. A null
 * typeValue is replaced by an empty list inside the bean before nesting, so later binds reuse that
 * same list.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean

/**
 * 病历档案明细列表
 */
class IllFileDetailAdp(private val datas: ArrayList<SurgeryDetailBean.Data.ViewDate>) :
    BaseMultiItemQuickAdapter<SurgeryDetailBean.Data.ViewDate, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.ill_file_detail_nosec_item)
        addItemType(2, R.layout.ill_file_detail_hassec_item)
    }

    override fun convert(helper: BaseViewHolder, item: SurgeryDetailBean.Data.ViewDate) {
        item.let {
            when (helper.itemViewType) {
                // A fresh child adapter is built on each bind, so recycled rows never keep another
                // section's entries.
                1 -> {
                    helper.setText(R.id.itemTitle, item.typeName)
                    val itemRecy = helper.getView<RecyclerView>(R.id.listView)
                    // IllFileDetailChildAdp's constructor drops image entries without pictures
                    // from the list it receives, so binding this row edits the bean's typeValue in
                    // place.
                    if (null == it.typeValue) {
                        it.typeValue = arrayListOf()
                    }
                    it.typeValue?.let {
                        itemRecy.adapter = IllFileDetailChildAdp(it)
                        itemRecy.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                }

                // Sections with a sub level hand the same typeValue list to IllFileSecAdp instead.
                2 -> {
                    helper.setText(R.id.itemTitle, item.typeName)
                    val secRecy = helper.getView<RecyclerView>(R.id.listView)
                    if (null == it.typeValue) {
                        it.typeValue = arrayListOf()
                    }
                    it.typeValue?.let {
                        secRecy.adapter = IllFileSecAdp(it)
                        secRecy.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                }
                else -> {}
            }
        }
    }
}
