package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.TempBean

class InfoListAdp40(private val datas: ArrayList<TempBean>) :
        BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.info_item_40, datas) {

    /**
     * Both parameters are nullable; with a null helper neither text view is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: TempBean?) {
        helper?.setText(R.id.tv_name, item?.name)
        helper?.setText(R.id.tv_name_info, item?.content)
    }
}
