/*
 * Builds one banner page per double-risk assessment: it inflates a card, fills in the time, the
 * recurrence risk label and the side-effect risk label with their colors, sets a title, and wires
 * a button to the detail screen. size is the total page count and only decides whether titles are
 * numbered.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.DoubleRiskDetailAty
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.StringUtils
import com.ms.banner.holder.BannerViewHolder

class IllSummaryBannerHolder(private val size:Int) : BannerViewHolder<SummaryDataBean.DoubleRisk> {

    override fun createView(context: Context?, position: Int, data: SummaryDataBean.DoubleRisk?): View {
        var view: View = LayoutInflater.from(context).inflate(R.layout.follow_file_double, null)
        view.findViewById<TextView>(R.id.judgeTime).text = data?.createTime?:""
        // Levels 1, 2 and 3 map to low, medium and high risk labels; null data or any other value
        // leaves the label empty.
        view.findViewById<TextView>(R.id.tvReLeavel).text = when (data?.riskOfRecurrence) {
            1 -> "低危"
            2 -> "中危"
            3 -> "高危"
            else -> ""
        }
        /**
         * 主题
         * */
        if (size>1){
            view.findViewById<TextView>(R.id.itemTitle).text = "双风险评估${  StringUtils.a2r(position+1)}"
        }else{
            view.findViewById<TextView>(R.id.itemTitle).text = "双风险评估"
        }

        // Any value other than 1 or 2, including null, gets the third color, even when the label
        // is empty.
        when (data?.riskOfRecurrence) {
            1 -> {
                view.findViewById<TextView>(R.id.tvReLeavel).setTextColor(Color.parseColor("#20cfa2"))
            }
            2 -> {
                view.findViewById<TextView>(R.id.tvReLeavel).setTextColor(Color.parseColor("#FF9C06"))
            }
            else -> {
                view.findViewById<TextView>(R.id.tvReLeavel).setTextColor(Color.parseColor("#FE5F0F"))
            }
        }
        when (data?.riskOfSideEffect) {
            1 -> {
                view.findViewById<TextView>(R.id.tvSideLevel).setTextColor(Color.parseColor("#20cfa2"))
            }
            2 -> {
                view.findViewById<TextView>(R.id.tvSideLevel).setTextColor(Color.parseColor("#FF9C06"))
            }
            else -> {
                view.findViewById<TextView>(R.id.tvSideLevel).setTextColor(Color.parseColor("#FE5F0F"))
            }
        }


        view.findViewById<TextView>(R.id.tvSideLevel).text = when (data?.riskOfSideEffect) {
            1 -> "低危"
            2 -> "中危"
            3 -> "高危"
            else -> ""
        }
        // Passes the evaluation id under the extra key dbid; with a null context nothing starts.
        view.findViewById<TextView>(R.id.btCheck).setDelayClickListener {
            context?.startActivity(Intent(context, DoubleRiskDetailAty::class.java).apply {
                putExtra("dbid", data?.evaluationId)
            })
        }
        return view
    }
}
