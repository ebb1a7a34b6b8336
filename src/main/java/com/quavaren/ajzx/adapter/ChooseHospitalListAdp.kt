/*
 * Lists hospitals grouped under a first letter. Each group row shows the letter and a nested
 * vertical list of that group's hospitals, and the hospital a user taps is passed to the callBack
 * lambda.
 */
package com.quavaren.ajzx.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean

class ChooseHospitalListAdp(private val datas: ArrayList<HospitalListBean.Data>,
                            private val callBack : (HospitalListBean.Data.Hospital?) -> Unit
)
    : BaseQuickAdapter<HospitalListBean.Data, BaseViewHolder>(R.layout.choose_hospital_item, datas) {

    override fun convert(helper: BaseViewHolder, item: HospitalListBean.Data) {
        helper?.setText(R.id.tv_0, item?.firstLetter ?: "")
        val listView: RecyclerView? = helper?.getView(R.id.childList)
        listView?.let {
            // A fresh copy and child adapter are built on every bind. A null hospitals list gives
            // an empty copy, so the group shows no rows.
            val list = ArrayList<HospitalListBean.Data.Hospital>()
            item?.hospitals?.let {
                list.addAll(it)
            }
            val adp = ChooseHospitalChildAdp(list)
            it.adapter = adp
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
            // The position indexes item.hospitals, which the copy mirrors in the same order.
            adp.setOnItemClickListener { _, _, position ->
                callBack(item?.hospitals?.get(position))
            }
        }
    }
}
