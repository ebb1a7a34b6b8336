/*
 * Lists case summaries by name and creation time.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.javabean.SummaryListBean
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class CaseSummaryListAdp(private val datas: ArrayList<SummaryListBean.Data.DataBean>) :
    BaseQuickAdapter<SummaryListBean.Data.DataBean,BaseViewHolder>(R.layout.cast_summary_listitem,datas){
    override fun convert(helper: BaseViewHolder, item: SummaryListBean.Data.DataBean) {
        // Null fields become empty strings, so a recycled row never keeps a previous summary's
        // text.
        helper.setText(R.id.itemTitle,item.illnessSummaryName?:"")
        helper.setText(R.id.time,item.createTime?:"")
    }
}
