/*
 * Binds consultation entries into a list with load-more paging from LoadMoreModule. Each row shows
 * the patient's head image, name, sex icon and age, the reserved time slot, and a state label
 * whose colour depends on the state.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.loadIOHead

class MultiDocListAdp(private val datas:ArrayList<MultiDocListResponse.Content>)
    :BaseQuickAdapter<MultiDocListResponse.Content,BaseViewHolder>(R.layout.fgm_multidoc_item,datas),
    LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: MultiDocListResponse.Content) {


        holder.getView<ImageView>(R.id.itemAva).loadIOHead(item.patientHeadImg)
        holder.setText(R.id.itemName,item.patientName)
        holder.getView<ImageView>(R.id.itemSex).apply {
            // Sex 1 shows the man icon and 0 the woman icon; any other value passes resource id 0,
            // which leaves the ImageView with no image.
            val resId = when(item?.patientSex){
                1 ->  R.mipmap.icon_man
                0 ->  R.mipmap.icon_women
                else ->  0
            }
            setImageResource(resId)
        }
        holder.setText(R.id.itemAge,item.patientAge)
        // The slot joins the date, the start time and the end time, for example "2 09:00 - 09:30"
        // for a given date; a null part prints as null.
        holder.setText(R.id.itemTime,"${item.reserveDate} ${item.reserveStartTime} - ${item.reserveEndTime}")

        // State 2 reads 待咨询 and state 3 reads 已咨询; every other state gets an empty label.
        holder.setText(R.id.itemStatus,
        when(item.state){
            2 -> "待咨询"
            3 -> "已咨询"
            else -> ""
        })


        // Only state 3 is grey; every other state is blue, including states that have an empty
        // label.
        when(item.state){
            3 -> holder.setTextColor(R.id.itemStatus,Color.parseColor("#aaaaaa"))
            else -> holder.setTextColor(R.id.itemStatus,Color.parseColor("#009aff"))
        }



    }
}
