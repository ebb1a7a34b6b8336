/*
 * Lists booking dates for an expert, where a null entry stands for all dates. The entry whose date
 * matches the hosting ServeTabAty's expertTime is highlighted.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ServeTabAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.ExpertDocAllTimeBean

class ExpertFaceTimeAdp(private val datas: ArrayList<ExpertDocAllTimeBean?>) :
    BaseQuickAdapter<ExpertDocAllTimeBean?, BaseViewHolder>(R.layout.expert_face_time_item, datas) {
    override fun convert(holder: BaseViewHolder, item: ExpertDocAllTimeBean?) {
        if (item == null) holder.setText(R.id.itemTitle, "全部时间")
        else holder.setText(R.id.itemTitle, item.date ?: "")
        // The context must be a ServeTabAty for this cast. A null item matches when expertTime is
        // also null, so "全部时间" is highlighted in that case.
        if (item?.date == (context as ServeTabAty).expertTime) {
            holder.setTextColor(R.id.itemTitle, Color.parseColor("#009aff"))
        } else {
            holder.setTextColor(R.id.itemTitle, Color.parseColor("#333333"))
        }
    }

}
