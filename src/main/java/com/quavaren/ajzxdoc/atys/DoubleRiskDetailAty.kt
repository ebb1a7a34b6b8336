/*
 * Shows the recurrence and side-effect risk levels for the "dbid" intent extra. logicStart
 * requests the result from the presenter, and setResult writes the evaluation time and both risk
 * labels. Tapping lo4 opens DoubleRiskContentAty with the same dbid passed on as its "id" extra.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.DoubleRiskDetailView
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskDetailBean
import com.quavaren.ajzxdoc.presenter.DoubleRiskDetailPresenter

import kotlinx.android.synthetic.main.aty_double_risk_detail.*

import com.quavaren.ajzxdoc.setDelayClickListener

class DoubleRiskDetailAty : BaseAty<DoubleRiskDetailView, DoubleRiskDetailPresenter>(), DoubleRiskDetailView {

    override fun setListener() {
        lo4.setDelayClickListener {
            val intent = Intent(this, DoubleRiskContentAty::class.java)
            // A missing dbid is sent as an empty string, the same fallback logicStart uses.
            intent.putExtra("id", getIntent().getStringExtra("dbid") ?: "")
            startActivity(intent)
        }
    }

    override fun initView() {
        btLeft.visibility = View.VISIBLE
        // 0xFFFFFFFF is opaque white, so the back button is tinted white.
        btLeft.setColorFilter(0xFFFFFFFF.toInt())
        tvTitle.text = ""
    }

    override fun logicStart() {
        presenter?.getDrResult(this, getIntent().getStringExtra("dbid") ?: "")
    }

    override fun setResult(bean: DoubleRiskDetailBean) {
        tvJudgeTime.text = "评估时间：${bean.createTime}"
        // Codes 1, 2 and 3 map to low, medium and high risk, shown in green, orange and
        // orange-red. Any other code leaves the label's text and colour unchanged.
        when(bean.riskOfRecurrence) {
            1 -> {
                tvReLeavel.text = "低危"
                tvReLeavel.setTextColor(Color.parseColor("#20cfa2"))
            }
            2 -> {
                tvReLeavel.text = "中危"
                tvReLeavel.setTextColor(Color.parseColor("#FF9C06"))
            }
            3 -> {
                tvReLeavel.text = "高危"
                tvReLeavel.setTextColor(Color.parseColor("#FE5F0F"))
            }
        }

        // Side-effect risk uses the same code-to-label and colour scale as recurrence risk.
        when(bean.riskOfSideEffect) {
            1 -> {
                tvSideLevel.text = "低危"
                tvSideLevel.setTextColor(Color.parseColor("#20cfa2"))
            }
            2 -> {
                tvSideLevel.text = "中危"
                tvSideLevel.setTextColor(Color.parseColor("#FF9C06"))
            }
            3 -> {
                tvSideLevel.text = "高危"
                tvSideLevel.setTextColor(Color.parseColor("#FE5F0F"))
            }
        }

    }

    override fun getLayout() = R.layout.aty_double_risk_detail

    override fun bindView(): DoubleRiskDetailView = this

}
