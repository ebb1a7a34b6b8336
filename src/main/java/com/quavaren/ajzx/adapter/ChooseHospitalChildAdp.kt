/*
 * Shows a flat list of hospitals, binding each hospital's name into the tv_0 text of an
 * info_item_44 row. ChooseHospitalListAdp uses it as the inner list of each letter group.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean

class ChooseHospitalChildAdp(
                                private val datas: ArrayList<HospitalListBean.Data.Hospital>)
    : BaseQuickAdapter<HospitalListBean.Data.Hospital, BaseViewHolder>(R.layout.info_item_44, datas) {

    override fun convert(helper: BaseViewHolder, item: HospitalListBean.Data.Hospital) {
        helper.setText(R.id.tv_0, item.hospitalName)
    }
}
