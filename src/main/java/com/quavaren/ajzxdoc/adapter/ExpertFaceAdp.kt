/*
 * Binds a face-to-face expert booking row: state, booking time, patient name, age, disease type
 * and avatar. It also shows a surgery flag and a sex icon, whose colour and image are picked by
 * searching the description strings.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.loadIOHead

class ExpertFaceAdp(private val datas: ArrayList<ExpertFaceListBean.Content>) :
    BaseQuickAdapter<ExpertFaceListBean.Content, BaseViewHolder>(
        R.layout.expert_face_list_item,
        datas
    ),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ExpertFaceListBean.Content) {
        holder.setText(R.id.itemTvST, item.stateDesc)
        holder.setText(R.id.itemTv, "预约时间:${item.diagnoseDate}")
        holder.setText(R.id.itemTitle, item.patientName ?: "")
        holder.setText(R.id.itemAge, item.patientAge ?: "")
        holder.setText(R.id.itemSurgeryStatus, item.operationFlag)
        val oV = item.operationFlag
        // Any flag containing "已" turns blue; every other flag, including a null one, turns
        // orange.
        if (oV != null && oV.contains("已")) holder.setTextColor(
            R.id.itemSurgeryStatus,
            Color.parseColor("#20caf2")
        )
        else holder.setTextColor(R.id.itemSurgeryStatus, Color.parseColor("#FE5F0F"))
        //类型
        holder.setText(R.id.itemDes, item.diseaseTypeDesc ?: "")
        //headImg
        holder.getViewOrNull<ImageView>(R.id.itemAva)?.loadIOHead(item.patientImg?:"")
        //性别
        val ssV = holder.getView<ImageView>(R.id.itemSex)
        val sV = item.patientSexDesc
        // The "男" test runs first, so a description containing both characters gets the male icon.
        // When neither matches, 0 is passed, which clears the image.
        ssV.setImageResource(
            if (sV != null && sV.contains("男")) R.mipmap.icon_man
            else if (sV != null && sV.contains("女")) R.mipmap.icon_women else 0
        )
    }


}
