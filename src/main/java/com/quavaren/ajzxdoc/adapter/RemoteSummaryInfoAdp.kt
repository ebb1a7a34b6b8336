/*
 * Lists medical check entries, each with its exam name, exam date and a nested four-column photo
 * grid. Photo taps go out through the constructor callback along with the outer row's position.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.enums.followup.FollowExamEnum
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean

class RemoteSummaryInfoAdp(private val datas: ArrayList<FollowBaseInfoBean.MedicalInfo>,
                           private val callBack: (position: Int, parentPosition: Int) -> Unit) :
  BaseQuickAdapter<FollowBaseInfoBean.MedicalInfo, BaseViewHolder>(R.layout.remotemsg_summaryinfo_item, datas) {
  override fun convert(holder: BaseViewHolder, item: FollowBaseInfoBean.MedicalInfo) {
    // A medicalOption that names no FollowExamEnum constant gives an empty name.
    holder.setText(R.id.itemName, FollowExamEnum.values().firstOrNull { it.name == item.medicalOption }?.des ?: "")
    val findViewById = holder.getViewOrNull<RecyclerView>(R.id.ary_info_recy_view)
    holder.setText(R.id.ary_info_tv, "检查日期：${item.examDate}")
    // Null photos give an empty grid; a new inner adapter is built on every bind.
    val listAdap = RemoteSummaryImgAdp(item.photos ?: arrayListOf())
    findViewById?.layoutManager = GridLayoutManager(context, 4)
    findViewById?.adapter = listAdap
    // The outer position is read at tap time; tapping the third photo of the row at adapter
    // position 1 calls callBack(2, 1).
    listAdap.setOnItemClickListener { adapter, view, i -> callBack.invoke(i, holder.adapterPosition) }
  }
}
