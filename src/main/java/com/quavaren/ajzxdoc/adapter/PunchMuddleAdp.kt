/*
 * Middle level of the puncture list: each exam item row hosts a PunchListInnerAdp over its
 * punctureExamItem entries. A tap on any inner row is reported to callBack with this row's
 * position, so PunchListAdp can tell which middle item was hit.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.PunchListBean

class PunchMuddleAdp(private val datas: ArrayList<PunchListBean.Data.PunctureExamItem>) : BaseQuickAdapter<PunchListBean.Data.PunctureExamItem, BaseViewHolder>(R.layout.lab_list_muddle_item, datas) {


    var callBack: PunchListAdp.OnClickCallBack? = null

    override fun convert(helper: BaseViewHolder, item: PunchListBean.Data.PunctureExamItem) {
        val rv: RecyclerView = helper.getView(R.id.listView)
        if (item.punctureExamItem == null) {
            // With an empty list in place of null, the let block always runs and every row gets an
            // inner adapter.
            item.punctureExamItem = arrayListOf()
        }
        item.punctureExamItem?.let {
            val punchListInnerAdp = PunchListInnerAdp(it)
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rv.adapter = punchListInnerAdp
            // The tapped inner position is ignored. outP is this row's position and insideP is
            // always 1.
            punchListInnerAdp.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper.adapterPosition, 1)
            }
        }
        addChildClickViewIds(R.id.listView)
    }

}
