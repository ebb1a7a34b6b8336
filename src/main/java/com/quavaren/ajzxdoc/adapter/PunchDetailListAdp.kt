/*
 * Binds punch-detail entries into two row layouts, chosen by item type. Each row holds a nested
 * vertical list of the entry's itemList, shown through IllFileDetailChildAdp. Type 1 rows show
 * only that nested list, and type 2 rows also show the entry's name above it.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.PunchDetailBean

class PunchDetailListAdp(private val datas: ArrayList<PunchDetailBean.Data.ViewData>) : BaseMultiItemQuickAdapter<PunchDetailBean.Data.ViewData, BaseViewHolder>(datas) {
    init {
        // Keys 1 and 2 must match the itemType values the entries report. convert dispatches on
        // the same two values, so a row of any other type is left unbound.
        addItemType(1, R.layout.lo_puchl)
        addItemType(2, R.layout.ifbaseinfo_list_item3)
    }

    override fun convert(helper: BaseViewHolder, item: PunchDetailBean.Data.ViewData) {
        when (helper.itemViewType) {
            1 -> {
                val rv_punch_detail: RecyclerView = helper.getView(R.id.listView)
                rv_punch_detail.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // A null itemList leaves this RecyclerView with no adapter.
                rv_punch_detail.adapter = null
                item.itemList?.let {
                    rv_punch_detail.adapter = IllFileDetailChildAdp(it)
                }
            }
            2 -> {
                helper.setText(R.id.itemName, item.name)
                val rv: RecyclerView = helper.getView(R.id.listView)
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Clearing the adapter first stops a recycled row from showing the previous
                // entry's children when this entry's itemList is null.
                rv.adapter = null
                item.itemList?.let {
                    rv.adapter = IllFileDetailChildAdp(it)
                }
            }
        }
    }
}
