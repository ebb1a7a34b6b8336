package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.TempBean

class InfoListAdp40(private val datas: ArrayList<TempBean>) :
        BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.info_item_40, datas) {

    /**
     * Binds the name and its content; a null field shows as empty.
     */
    override fun convert(helper: BaseViewHolder, item: TempBean) {
        helper?.setText(R.id.tv_name, item?.name)
        helper?.setText(R.id.tv_name_info, item?.content)
    }
}
