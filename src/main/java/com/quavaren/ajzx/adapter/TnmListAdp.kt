/*
 * Binds each TNM group to a row containing a vertical nested list whose entries are rendered by
 * TnmChildListAdp.
 */
package com.quavaren.ajzx.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TnmListBean

class TnmListAdp(private val datas: java.util.ArrayList<TnmListBean.Data>) : BaseQuickAdapter<TnmListBean.Data, BaseViewHolder>(R.layout.tnm_list_item,datas) {
    override fun convert(helper: BaseViewHolder, item: TnmListBean.Data) {
        val rv =  helper.getView<RecyclerView>(R.id.listView)
        rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        // A null itemList leaves the nested list without an adapter, so that row shows no entries.
        rv?.adapter = item.itemList?.let { TnmChildListAdp(it) }
    }
}
