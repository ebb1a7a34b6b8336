/*
 * Binds a diagnosis service row: patient avatar, name, age with a sex icon, visit type, time and
 * status, question text, and a horizontal strip of disease tags. The tags come from splitting
 * diseaseNames and are shown by MyPatientListAdp.DiseaseAdp inside a nested RecyclerView held in
 * the row.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDrawableLeft

class DiagnosisServiceListAdp(private val datas: ArrayList<DiagnosisServiceListResponse.Content>) :
    BaseQuickAdapter<DiagnosisServiceListResponse.Content, BaseViewHolder>(
        R.layout.aty_diagnosis_list_item,
        datas
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DiagnosisServiceListResponse.Content) {
        //患者头像
        val head: ImageView = holder.getView(R.id.itemAva)
        head.loadIOHead(item.patientHeadImg)
        //患者名称
        holder.setText(R.id.itemTitle, item.archiveName)
        //年纪
        val age: TextView = holder.getView(R.id.itemAge)
        age.text = item.archiveAge.toString() + "岁"
        //门诊类型
        holder.setText(R.id.itemType, item.typeDesc)
        //性别
        if (item.archiveSex == 1) {
            age.setDrawableLeft(R.mipmap.icon_man, context)
        } else if (item.archiveSex == 0) {
            age.setDrawableLeft(R.mipmap.icon_women, context)
        } else {
            age.setDrawableLeft(null, context)
        }
        //诊断时间、状态
        holder.setText(R.id.itemContent, item.createTime + " " + item.stateDesc)
        //简述
        holder.setText(R.id.itemTv, item.question)
        //疾病名称按“、”拆分
        val s: String? = item.diseaseNames
        val list = ArrayList<String>()
        // A null diseaseNames leaves the list empty, and "A、B" yields two tags, "A" and "B".
        s?.split("、")?.let {
            for (s in it) {
                list.add(s)
            }
        }
        //标签框
        val recyclerView: RecyclerView = holder.getView(R.id.childListView)
        // A new layout manager and tag adapter are set on every bind, so the nested list shows
        // this row's tags rather than those of the row it was recycled from.
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = MyPatientListAdp.DiseaseAdp(list)
    }
}
