/*
 * Binds medication records to list rows, showing record, start and update times, drug name, dose
 * and TSH target.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.javabean.TSHListBean

class TshListAdp(private var datas: ArrayList<TSHListBean.Data>): BaseQuickAdapter<TSHListBean.Data,BaseViewHolder>(
    R.layout.fgm_tsh_list_item, datas) {
    override fun convert(helper: BaseViewHolder, item: TSHListBean.Data) {
        helper.setText(R.id.itemRecTime,"记录时间:${item.CREATE_TIME}")
        helper.setText(R.id.itemStartTime,item.START_DATE.toString())
        helper.setText(R.id.itemChangeTime,item.UPDATE_DATE.toString())
        helper.setText(R.id.itemMediName,"${item.DRUG_NAME} ")
        helper.setText(R.id.itemWeight,item.DOSE.toString())
        // An empty or null target shows a fixed placeholder word; the other fields pass through
        // toString, so a null one shows as the text null.
        helper.setText(R.id.itemTarget,if (item.TSH_TARGET.isNullOrEmpty())"无" else item.TSH_TARGET.toString())

    }

}
