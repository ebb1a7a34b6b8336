package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean

/**
 * 手术列表：每次手术一张卡片，卡片内用SurgeryListChildAdp列出各项。The inner list takes no
 * touches, so a tap anywhere on the card reaches the item click listener.
 */
class SurgeryListAdp(private val datas: ArrayList<SurgeryListBean.Data>) :
    BaseQuickAdapter<SurgeryListBean.Data, BaseViewHolder>(R.layout.surgery_list_item, datas) {

    override fun convert(holder: BaseViewHolder, item: SurgeryListBean.Data) {
        val rv = holder.getView<RecyclerView>(R.id.listView)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = SurgeryListChildAdp(item.itemList ?: ArrayList())
    }
}
