/*
 * Lists the days of a default remote plan. Each row is titled with PLAN_DAY followed by a risk
 * label taken from REMIND_TYPE, and it holds a nested list of that day's plan items drawn by
 * DefaultPlanProListAdp in type 2.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean

class DefaultRemoteListAdp(private val datas: ArrayList<DefaultPlanBean.Data>) : BaseQuickAdapter<DefaultPlanBean.Data, BaseViewHolder>(R.layout.default_remote_listitem, datas) {

    override fun convert(helper: BaseViewHolder, item: DefaultPlanBean.Data) {
        // REMIND_TYPE 1, 2 and 3 append 低危, 中危 and 高危 (low, medium, high risk), and other values
        // append nothing, so day 3 with type 2 reads 3中危.
        helper.setText(R.id.itemTitle, item.PLAN_DAY.toString() + when(item.REMIND_TYPE){
            1->"低危" ;2->"中危";3->"高危" ;else -> ""
        })


        val rv = helper.getView<RecyclerView>(R.id.listView)
        // When planInfo is null the nested list is not touched, so it keeps any adapter from an
        // earlier bind of the recycled row.
        item.planInfo?.let {
            val adp = DefaultPlanProListAdp(it, 2)
            rv?.adapter = adp
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

    }



}
