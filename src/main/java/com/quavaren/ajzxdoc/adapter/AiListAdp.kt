/*
 * Binds AI reading list entries to rows showing the patient's avatar, name, age, creation time and
 * a sex icon, plus a status text whose color marks whether the record is interpreted.
 * LoadMoreModule adds the library's load-more paging support.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.enums.ai.AiState
import com.quavaren.ajzxdoc.ktbean.response.AiListResponse
import com.quavaren.ajzxdoc.loadIOHead

class AiListAdp(private val datas: ArrayList<AiListResponse.Content>) :
    BaseQuickAdapter<AiListResponse.Content,BaseViewHolder>(R.layout.fgm_ai_item,datas),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AiListResponse.Content) {
        loadIOHead(holder.getView<ImageView>(R.id.itemAva),item.patientHeadImg)
        holder.setText(R.id.itemName,item.patientName)
        holder.setText(R.id.age,"${item.patientAge}岁")
        holder.setText(R.id.time,item.createTime)
        // Sex code 1 picks the male icon and 0 the female one. Any other value sets resource 0,
        // which leaves no image, so a recycled row shows no stale icon.
        holder.getView<ImageView>(R.id.sex).setImageResource(when(item.patientSex){
            1 -> R.mipmap.icon_man
            0 -> R.mipmap.icon_women
            else -> 0
        })
        holder.setText(R.id.state,item.stateDesc)
        // Records whose state equals the interpreted code get grey text and all other states get
        // blue. Both branches set a color, so a recycled row never keeps the previous one.
        when(item.state){
            AiState.INTERPRETED.code ->{
                holder.setTextColor(R.id.state,Color.parseColor("#aaaaaa"))
            }
            else -> {
                holder.setTextColor(R.id.state,Color.parseColor("#009aff"))
            }
        }
    }
}
