/*
 * Binds each middle-level exam item to a row whose nested list shows its sub-values through
 * OtherListInnerAdp. A tap on any sub-value is reported through callBack with this row's position.
 */
package com.quavaren.ajzx.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.OtherListBean

class OtherMuddleAdp(private val datas: ArrayList<OtherListBean.Data.OtherExamItem>) : BaseQuickAdapter<OtherListBean.Data.OtherExamItem, BaseViewHolder>(R.layout.lab_list_muddle_item, datas){

    override fun convert(helper: BaseViewHolder, item: OtherListBean.Data.OtherExamItem) {

        val childList = helper.getView<RecyclerView>(R.id.listView)
        // A null sub-list is swapped for an empty one, so the nested adapter always gets a list.
        item.otherExamItem ?: run {  item.otherExamItem = ArrayList() }

        item.otherExamItem?.let {
            val muddleAdp = OtherListInnerAdp(it)
            childList?.layoutManager =LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
            childList?.adapter = muddleAdp
            muddleAdp.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper.adapterPosition,1)
            }
        }

        addChildClickViewIds(R.id.listView)
    }
    /**
     * Assigned by OtherListAdp, which passes the reported position on together with its own row
     * position.
     */
    var callBack:OtherListAdp.OnClickCallBack? = null

}
