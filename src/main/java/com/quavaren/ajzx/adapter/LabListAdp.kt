/*
 * Outer level of a three-level lab result list: each row shows an institution name over a nested
 * LabListMuddleAdp, which in turn nests LabListInnerAdp. A footer toggle collapses or expands a
 * row's entries, and taps from the nested lists come back through callBack as (outer row, middle
 * row).
 */
package com.quavaren.ajzx.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.LabListBean

class LabListAdp(
        private val datas: ArrayList<LabListBean.Data>
)
    : BaseQuickAdapter<LabListBean.Data, BaseViewHolder>(R.layout.lab_list_item, datas) {

    interface OnClickCallBack {
        fun click(outP: Int,insideP: Int)
    }

    init {
        this.addChildClickViewIds(R.id.lo_more)
    }

    var callBack: OnClickCallBack? = null

    override fun convert(helper: BaseViewHolder, item: LabListBean.Data) {
        helper?.setText(R.id.tv_0, item?.labInsName)
        val listview: RecyclerView? = helper?.getView(R.id.listView)
        // A missing list is replaced by an empty one stored on the item itself, so later binds
        // skip this step.
        if (item?.labInsItemList == null)
            item?.labInsItemList = ArrayList<LabListBean.Data.LabInsListItem>()
        val list = ArrayList<LabListBean.Data.LabInsListItem>()
        item?.labInsItemList?.let {
            // collapsed entries show only the first two items
            if (item.isOpen)
                list.addAll(it)
            else
                list.addAll(it.take(2))
            val adp = LabListMuddleAdp(list)
            listview?.adapter = adp
            listview?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // adapterPosition is read at click time, so it reflects the row's current position
            // rather than the one at bind time.
            adp.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper.adapterPosition,position)
            }
            adp.callBack = object : LabListAdp.OnClickCallBack{
                // The middle adapter always reports 1 as its second value, so outP here is the
                // middle row and the innermost position is dropped.
                override fun click(outP: Int, insideP: Int) {
                    callBack?.click(helper.adapterPosition,outP)
                }
            }
            val view = LayoutInflater.from(context).inflate(R.layout.lo_more,null)
             if (item.isShowMore())
                 adp.addFooterView(view)
             else
                 adp.removeAllFooterView()
             if (item.isOpen){
                 view.findViewById<TextView>(R.id.tv).text = "收起"
                 view.findViewById<ImageView>(R.id.tagView).rotation = 180f
             }
             else{
                 view.findViewById<TextView>(R.id.tv).text = "展示"
                 view.findViewById<ImageView>(R.id.tagView).rotation = 0f
             }
            view.setOnClickListener {
                // Flipping isOpen and redrawing every row rebuilds this middle list; for example,
                // a row with five entries goes from two shown to all five.
                item.isOpen = !item.isOpen
                notifyDataSetChanged()
            }

        }
    }
}
