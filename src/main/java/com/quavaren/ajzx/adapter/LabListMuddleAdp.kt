/*
 * Middle level of the lab list: each row hosts a nested LabListInnerAdp over that entry's item
 * list and reports taps inside it to callBack, which LabListAdp sets on each bind.
 */
package com.quavaren.ajzx.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.LabListBean

class LabListMuddleAdp(
        private val datas: ArrayList<LabListBean.Data.LabInsListItem>)
    : BaseQuickAdapter<LabListBean.Data.LabInsListItem, BaseViewHolder>(R.layout.lab_list_muddle_item, datas) {

    init {
        this.addChildClickViewIds(R.id.listView)
    }

    var callBack : LabListAdp.OnClickCallBack? = null

    override fun convert(helper: BaseViewHolder, item: LabListBean.Data.LabInsListItem) {
        val listview: RecyclerView? = helper?.getView(R.id.listView)
        if (item?.labInsItem == null)
            // A null list is replaced on the item itself, and the inner adapter then works on that
            // same list object rather than a copy.
            item?.labInsItem = ArrayList<LabListBean.Data.LabInsListItem.LabInsItem>()
        item?.labInsItem?.let {
            val adp = LabListInnerAdp(it)
            listview?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            listview?.adapter = adp
            // Any inner tap reports this row's position with a fixed 1, whichever inner row was
            // tapped.
            adp.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper.adapterPosition,1)
            }
        }
    }
}
