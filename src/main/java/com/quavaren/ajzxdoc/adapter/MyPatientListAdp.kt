/*
 * Binds patient records into a paged list with two registered item layouts. convert fills the
 * avatar, name, age text, sex icon and surgery label, then splits the disease description into
 * tags that a nested horizontal DiseaseAdp shows.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean
import com.quavaren.ajzxdoc.loadPic

class MyPatientListAdp(private val datas: ArrayList<PatientListBean.Content>) : BaseMultiItemQuickAdapter<PatientListBean.Content, BaseViewHolder>(datas), LoadMoreModule {

    /**
     * BaseMultiItemQuickAdapter picks the layout from each item's type, 0 or 1, but convert does
     * not branch on the type, so both layouts are bound through the same view ids.
     */
    init {
        addItemType(0, R.layout.fgm_patient_item)
        addItemType(1, R.layout.search_item)
    }

    override fun convert(helper: BaseViewHolder, item: PatientListBean.Content) {
        val headImg = helper.getView<ImageView>(R.id.itemAva)
        loadPic(headImg, item.headImg.orEmpty())
        helper.setText(R.id.name, item.patientName)
        helper.setText(R.id.itemAge, "${item.age}岁")
        val sexImg = helper.getView<ImageView>(R.id.itemSex)
        when {
            // Only sex == 1 gets the man icon; null, 0 or any other value gets the women icon.
            item.sex != null && item.sex == 1 -> {
                sexImg.setImageResource(R.mipmap.icon_man)
            }
            else -> {
                sexImg.setImageResource(R.mipmap.icon_women)
            }
        }
        // A null operationFlag counts as false and gets the same label as false.
        helper.setText(R.id.surgery, (if (item.operationFlag != null && item.operationFlag!!) "已手术" else "未手术"))
        val childs = ArrayList<String>()
        if (item.diseaseTypeDesc != null) {
            // Splitting on "、" turns "A、B" into two tags; an empty string yields one empty tag.
            for (c in item.diseaseTypeDesc!!.split("、")) {
                childs.add(c)
            }
        }
        val childList = helper.getView<RecyclerView>(R.id.childListView)
        // A new layout manager and nested adapter are set on every bind, so a recycled row never
        // keeps the previous item's tags.
        childList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adp = DiseaseAdp(childs)
        childList.adapter = adp
    }

    /**
     * Shows one text per string; OnlineAskPatientAdp also uses it for its disease tags.
     */
    class DiseaseAdp(private val childs: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.aty_re_prescription_list_child_item, childs) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.itemType, item)
        }
    }
}
