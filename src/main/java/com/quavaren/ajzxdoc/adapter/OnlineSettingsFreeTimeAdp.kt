/*
 * Renders a four-column grid of count options, each cell backed by an OnlineSettingsPriceBean. A
 * non-negative price shows as a fixed label ending in 次. A negative or null price shows an
 * EditText holding the digits without the minus sign. Selection lives in each bean's isSelect
 * flag. Tapping a label does four things: it clears the footer's EditText, marks only the tapped
 * index selected, reports the position through callBack, and rebinds every row.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsPriceBean
import com.quavaren.ajzxdoc.utils.Utils

class OnlineSettingsFreeTimeAdp(private val datas:ArrayList<OnlineSettingsPriceBean>)
    :BaseQuickAdapter<OnlineSettingsPriceBean, BaseViewHolder>(R.layout.online_setting_fee_item,datas) {
    /**
     * Set by the owner before any tap; it receives the adapter position of the tapped label.
     */
    var callBack:((Int)->Unit)?=null
    override fun convert(helper: BaseViewHolder, item:OnlineSettingsPriceBean) {

        val params = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
        // Column = position % 4. The outer columns drop their outer margin and the inner sides get
        // 3.5dp, so neighbouring cells are 7dp apart. Every cell has an 8dp bottom gap.
        when(helper.adapterPosition%4){
         0 ->
            params.setMargins(0,0,Utils.dp2px(3.5F),Utils.dp2px(8F))
        1 ->
            params.setMargins(Utils.dp2px(3.5F),0,Utils.dp2px(3.5F),Utils.dp2px(8F))
        2 ->
            params.setMargins(Utils.dp2px(3.5F),0,Utils.dp2px(3.5F),Utils.dp2px(8F))
        3 ->
            params.setMargins(Utils.dp2px(3.5F),0,0,Utils.dp2px(8F))
        }
            val tvFeeFre =helper.getView<TextView>(R.id.itemTv)
            val edNumber = helper.getView<EditText>(R.id.itemEt)
            val price = item.price
        // Non-negative price shows the text label, otherwise the editable field
        if(price!=null&&price>=0){
            helper.setGone(R.id.itemEt,true)
            helper.setGone(R.id.itemTv,false)
            tvFeeFre?.text="${item.price}次"
        }else{
            // A selected cell shows bare digits and an unselected one appends 次. For example,
            // price -5 gives "5" or "5次".
            if (item.isSelect == true) {
                if(item.price!=null){
                    edNumber?.setText("${item.price.toString().replace("-","")}")

                }

            } else {
                if(item.price!=null){
                    edNumber?.setText("${item.price.toString().replace("-","")}次")

                }

            }
            helper.setGone(R.id.itemEt,false)
            helper.setGone(R.id.itemTv,true)
        }

        // Both views are styled, so whichever view is visible carries the highlight or the plain
        // look.
        if (item.isSelect == true) {
            tvFeeFre?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            tvFeeFre?.setTextColor(Color.parseColor("#009aff"))
            edNumber?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            edNumber?.setTextColor(Color.parseColor("#009aff"))
        } else {
            tvFeeFre?.setBackgroundResource(R.drawable.ccc_5r_1d)
            tvFeeFre?.setTextColor(Color.parseColor("#333333"))
            edNumber?.setBackgroundResource(R.drawable.ccc_5r_1d)
            edNumber?.setTextColor(Color.parseColor("#333333"))
        }
        // Only the label gets a click listener; the EditText cells are not wired here.
        tvFeeFre?.setOnClickListener {
            // The footer's own itemEt is reset to the plain look and emptied, so a typed custom
            // value does not stay highlighted beside a list choice.
            val edNumberFooter = footerLayout?.findViewById<EditText>(R.id.itemEt)
            edNumberFooter?.let {
                edNumberFooter.setBackgroundResource(R.drawable.ccc_5r_1d)
                edNumberFooter.setTextColor(Color.parseColor("#333333"))
                edNumberFooter.setText("")
            }

            // First clearing every flag and then setting the one matching index leaves at most one
            // bean selected.
            for ( (index, feeBean) in datas.withIndex()) {
                feeBean.isSelect=false
                if(index==helper?.adapterPosition)feeBean.isSelect=true
            }
            callBack?.invoke(helper.adapterPosition)
            // Rebinding the whole list redraws every cell's colours from the updated flags.
            notifyDataSetChanged()
        }
    }
}
