/*
 * Binds summary items to grid cells. Each cell gets margins chosen by the parity of its position,
 * a status text and colour taken from isEnable, and a title and icon picked from a type code
 * between 1 and 8.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.dp2px
import com.quavaren.ajzxdoc.javabean.TempBean

class IllSummaryGridAdp(private val datas:ArrayList<TempBean>)
    :BaseQuickAdapter<TempBean,BaseViewHolder>(R.layout.ill_summary_type_item,datas){
    override fun convert(helper: BaseViewHolder, item: TempBean) {
        helper.itemView?.apply {
            // The cast only succeeds when the list is laid out by a GridLayoutManager; any other
            // layout manager makes it throw ClassCastException.
            val lp = layoutParams as GridLayoutManager.LayoutParams
            // Even positions get a 6dp right margin and odd positions get a 6dp left margin, which
            // leaves a 12dp gap between neighbours, and both get 12dp below. For example, position
            // 3 is odd, so its margins are 6, 0, 0 and 12 dp. A position of -1 gives -1 in Kotlin,
            // matches no branch and leaves the margins unchanged.
            when(helper.adapterPosition%2){
                0 -> {
                    lp.setMargins(0, 0, dp2px(6), dp2px(12))
                }
                1 ->{
                    lp.setMargins(dp2px(6), 0, dp2px(0), dp2px(12))
                }
            }
        }
        val iv = helper.getView<ImageView>(R.id.itemIcon)
        val tvType = helper.getView<TextView>(R.id.itemName)
        val tvStatus = helper.getView<TextView>(R.id.itemStatus)
        // Only true counts as uploaded and is shown in blue; false and null both show 未上传 in grey.
        when(item.isEnable){
            true -> {
                tvStatus.apply {
                    text = "已上传"
                    setTextColor(Color.parseColor("#009aff"))
                }
            }
            else -> {
                tvStatus.apply {
                    text = "未上传"
                    setTextColor(Color.parseColor("#aaaaaa"))
                }
            }
        }
        // A type outside 1 to 8 sets neither text nor icon, so a recycled cell keeps the title and
        // image it showed before.
        when(item.type){
            //1手术信息  2 基因检测 3 tnm分期 4 甲功检查 5 骨密度检查 6 生化检查 7 彩超检测 8 i131 治疗
            1 -> {
                tvType.text = "手术信息"
                iv.setImageResource(R.mipmap.ic_sm_sugery)
            }
            2 -> {
                tvType.text = "基因检测"
                iv.setImageResource(R.mipmap.ic_sm_gene)
            }
            3 -> {
                tvType.text = "TNM分期"
                iv.setImageResource(R.mipmap.ic_sm_tnm)
            }
            4 -> {
                tvType.text = "甲功检查"
                iv.setImageResource(R.mipmap.ic_sm_jg)
            }
            5 -> {
                tvType.text = "骨密度检查"
                iv.setImageResource(R.mipmap.ic_sm_bone)
            }
            6 -> {
                tvType.text = "生化检查"
                iv.setImageResource(R.mipmap.ic_sm_sh)
            }
            7 -> {
                tvType.text = "彩超检测"
                iv.setImageResource(R.mipmap.ic_sm_cc)
            }
            8 -> {
                tvType.text = "l131治疗"
                iv.setImageResource(R.mipmap.ic_sm_i131)
            }

        }
    }
}
