/*
 * Binds follow-up prescription records: patient avatar, name, age with a sex icon, disease
 * description, a status line derived from the record's state, and a horizontal strip of diagnosis
 * names. LoadMoreModule adds the library's load-more paging support. The nested DiseaseAdp renders
 * only each diagnosis name.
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
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.secToHM
import com.quavaren.ajzxdoc.setDrawableLeft

/**
 *@Description: 复诊处方
 *
 */
class RePrescritpionListAdp(private val datas: ArrayList<RePrescriptionListResponse.Content>) : BaseQuickAdapter<RePrescriptionListResponse.Content, BaseViewHolder>(R.layout.aty_re_prescription_list_item, datas), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RePrescriptionListResponse.Content) {
        val tagHead: ImageView = holder.getView(R.id.itemAva)
        loadIOHead(tagHead, item.accountHeadImg)
        holder.setText(R.id.itemName, item.archiveName)
        holder.setText(R.id.itemAge, item.archiveAge.toString() + "岁")
        // A null diseaseDesc shows as an empty string instead of "null".
        holder.setText(R.id.itemDesc, "${item.diseaseDesc ?: ""}")
        // Only archiveSex equal to 1 picks the man icon. Any other value, null included, falls
        // back to the woman icon.
        setDrawableLeft(holder.getView<TextView>(R.id.itemAge), item.archiveSex.takeIf { it == 1 }?.let { R.mipmap.icon_man }
                ?: R.mipmap.icon_women, context)
        // States 1 and 3 show the remaining restTime through secToHM. A null restTime shows only
        // the suffix. States 2 and 4 show finishTime with a fixed suffix. States 5 and
        // -1 append endCause.
        when (item.state) {
            // A state outside these six leaves itemState unchanged, so a recycled row keeps the
            // previous record's status text.
            1 -> {
                holder.setText(R.id.itemState, (item.restTime?.let { secToHM(it) } ?: "") + "后超时")
            }
            3 -> {
                holder.setText(R.id.itemState, (item.restTime?.let { secToHM(it) } ?: "") + "后结束")
            }
            4 -> {
                holder.setText(R.id.itemState, item.finishTime + " 医生结束")
            }
            2 -> {
                holder.setText(R.id.itemState, item.finishTime + " 医生拒绝")
            }
            5 -> {
                // States 5 and -1 bind the same text. A null endCause prints as "null" through the
                // template.
                holder.setText(R.id.itemState, item.finishTime + " ${item.endCause}")
            }
            -1 -> {
                holder.setText(R.id.itemState, item.finishTime + " ${item.endCause}")
            }
        }


        // A new DiseaseAdp is built on every bind. A null diagnosis list gives an empty strip
        // rather than leaving the old adapter in place.
        val rvDiseases: RecyclerView = holder.getView(R.id.childListView)
        rvDiseases.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvDiseases.adapter = DiseaseAdp(item.diseaseDiagnosisList ?: arrayListOf())

    }

    /**
     * Holds the diagnoses of one record and sets only diagnosisName for each entry in the
     * horizontal list.
     */
    private class DiseaseAdp(private val childs: ArrayList<SavePrescriptionRequest.DiagnosisModel>) : BaseQuickAdapter<SavePrescriptionRequest.DiagnosisModel, BaseViewHolder>(R.layout.aty_re_prescription_list_child_item, childs) {
        override fun convert(holder: BaseViewHolder, item: SavePrescriptionRequest.DiagnosisModel) {
            holder.setText(R.id.itemType, item.diagnosisName)
        }

    }
}
