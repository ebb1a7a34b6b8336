/*
 * Binds JgChildBean rows into follow_file_gene_childitem, showing name and contentS. The optional
 * type defaults to 1, which keeps the layout's own tagMore visibility.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.JgChildBean

/**
 * 随访复诊列表二级RecyclerView
 */
class GeneChildAdp(private val datas: ArrayList<JgChildBean>, private val type: Int? = 1) :
    BaseQuickAdapter<JgChildBean, BaseViewHolder>(R.layout.follow_file_gene_childitem, datas) {

    override fun convert(helper: BaseViewHolder, item: JgChildBean) {
        item.let {
            helper.setText(R.id.itemName, it.name)
            helper.setText(R.id.itemTest, it.contentS)
            //type不为1时隐藏tagMore
            if (null == type || type != 1) {
                helper.setGone(R.id.tagMore, true)
            }
        }
    }
}
