/*
 * Binds price options into a four-column grid. Each cell shows either a fixed price in a read-only
 * label or an amount in an edit field, and one option can be selected. Selection lives in each
 * bean's isSelect flag in the shared list. Tapping a label resets the footer's edit field, moves
 * the flag, reports the position through callBack and rebinds every row so the colours follow the
 * flags.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsPriceBean
import com.quavaren.ajzxdoc.utils.Utils

class OnlineSettingsPriceAdp(private val datas: ArrayList<OnlineSettingsPriceBean>) :
    BaseQuickAdapter<OnlineSettingsPriceBean, BaseViewHolder>(
        R.layout.online_setting_fee_item,
        datas
    ) {

    /**
     * Receives the adapter position of a tapped price label, after the selection flags have
     * already been updated.
     */
    var callBack: ((Int) -> Unit)? = null


    override fun convert(helper: BaseViewHolder, item: OnlineSettingsPriceBean) {
        // four columns: the outer columns get no outer side margin
        (helper.itemView.layoutParams as GridLayoutManager.LayoutParams).apply {
            // Example: position 7 gives 7 % 4 = 3, the last column, so it gets only a 3.5dp left
            // margin plus the 8dp bottom gap.
            when (helper.adapterPosition % 4) {
                0 -> {
                    setMargins(0, 0, Utils.dp2px(3.5f), Utils.dp2px(8f))
                }
                1 -> {
                    setMargins(Utils.dp2px(3.5f), 0, Utils.dp2px(3.5f), Utils.dp2px(8f))
                }
                2 -> {
                    setMargins(Utils.dp2px(3.5f), 0, Utils.dp2px(3.5f), Utils.dp2px(8f))
                }
                3 -> {
                    setMargins(Utils.dp2px(3.5f), 0, 0, Utils.dp2px(8f))
                }
            }
        }

        val itemTv = helper.getView<TextView>(R.id.itemTv)
        val itemEt = helper.getView<EditText>(R.id.itemEt)
        // A non-negative price shows the label with a "元" suffix, so 30 becomes "30元". A null or
        // negative price shows the edit field instead.
        if (item.price != null && item.price!! >= 0) {
            helper.setGone(R.id.itemEt, true)
            helper.setGone(R.id.itemTv, false)
            itemTv?.text = item.price.toString() + "元"
        } else {
            // Negative prices lose their minus sign: -50 shows as "50" while selected and as "50元"
            // otherwise.
            if (item.isSelect == true) {
                if (item.price != null) {
                    itemEt?.setText(item.price.toString().replace("-", ""))
                }
            } else {
                if (item.price != null) {
                    itemEt?.setText(item.price.toString().replace("-", "") + "元")
                }
            }
            helper.setGone(R.id.itemEt, false)
            helper.setGone(R.id.itemTv, true)
        }

        if (item.isSelect == true) {
            itemTv?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            itemTv?.setTextColor(Color.parseColor("#009aff"))
            itemEt?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            itemEt?.setTextColor(Color.parseColor("#009aff"))
        } else {
            itemTv?.setBackgroundResource(R.drawable.ccc_5r_1d)
            itemTv?.setTextColor(Color.parseColor("#333333"))
            itemEt?.setBackgroundResource(R.drawable.ccc_5r_1d)
            itemEt?.setTextColor(Color.parseColor("#333333"))
        }

        itemTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Greys out and empties the footer's own edit field so it no longer looks
                // selected.
                footerLayout?.findViewById<EditText>(R.id.itemEt)?.let {
                    it.setBackgroundResource(R.drawable.ccc_5r_1d)
                    it.setTextColor(Color.parseColor("#333333"))
                    it.setText("")
                }
                datas.forEachIndexed { index, onlineSettingsPriceBean ->
                    onlineSettingsPriceBean.isSelect = false
                    if (index == helper?.adapterPosition) {
                        onlineSettingsPriceBean.isSelect = true
                    }
                }
                callBack?.invoke(helper.adapterPosition)
                // Rebinds all rows so the blue or grey styling matches the new flags.
                notifyDataSetChanged()
            }
        })


    }
}
