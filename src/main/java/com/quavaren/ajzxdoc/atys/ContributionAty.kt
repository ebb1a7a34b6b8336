/*
 * Shows a doctor's contribution totals and per-item records for one month, defaulting to the month
 * before the current one. initView builds the header button and list, and initTime sets the shared
 * year/month fields and the calendar that later bounds the month picker. logicStart and the picker
 * callback both ask the presenter for a month's data, and setData fills the totals and replaces
 * the list contents. The exchange id kept from setData decides whether the bill button opens
 * BillAty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.ContributionListAdp
import com.quavaren.ajzxdoc.iview.ContributionView
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.ktbean.response.ContributionBean
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.presenter.ContributionPresenter
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.Toast
import kotlinx.android.synthetic.main.aty_contribution.*

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ContributionAty : BaseAty<ContributionView, ContributionPresenter>(), ContributionView {
    /**
     * Holds the default month from initTime; the picker uses it both as its initial selection and
     * as its latest selectable month.
     */
    private lateinit var calendar: Calendar
    private lateinit var adp: ContributionListAdp
    private val datas = ArrayList<ContributionBean.DoctorContribution>()
    var year = 2000
    var month = 1
    var day = 1
    /**
     * Set from the latest setData; left empty when the response has no exchange id, which makes
     * the bill button show a toast instead.
     */
    private var dceId = ""
    override fun getLayout(): Int {
        return R.layout.aty_contribution
    }

    override fun initView() {
        tvTitle.text = "贡献值记录"
        btRight.setTextColor(Color.WHITE)
        val dr = resources.getDrawable(R.mipmap.record_icon_choose)
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not appear.
        dr.setBounds(0, 0, dr.minimumWidth, dr.minimumHeight)
        btRight.apply {
            compoundDrawablePadding = 5
            setCompoundDrawables(null, null, dr, null)
        }

        adp = ContributionListAdp(datas)
        val emptyView = inflate(R.layout.empty_one_text)
        emptyView?.apply {
            findViewById<TextView>(R.id.noti).text = "暂时还没有记录"
            adp.setEmptyView(this)
        }
        listView.adapter = adp
        adp.setEmptyView(emptyView!!)
        initTime()
    }

    private fun initTime() {
        calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so month stays zero-based here and logicStart sends month
        // + 1 to the presenter.
        month = calendar[Calendar.MONTH]
        logIt("${month}月份")
        // Steps back one month; January (0) wraps to December (11) of the previous year. For
        // example, MONTH 2 (March) becomes 1, so the button reads 2月 and the request is for month
        // 2.
        if (month == 0) {
            month = 11
            year--
        } else {
            month--
        }
        //初始化数据
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        btRight.text = year.toString() + "年" + (month + 1).toString() + "月"
    }

    override fun bindView(): ContributionView {
        return this
    }

    override fun logicStart() {
        presenter?.getData(this, year, month + 1)
    }

    override fun setData(data: ContributionBean) {
        dceId = data.doctorExchangeId ?: ""
        // An empty or missing total shows as 0.0, while the other amounts fall back to an empty
        // string.
        contributionNum.text = if (data.amountActual.isNullOrEmpty()) "0.0" else data.amountActual
        onLineNum.text = data.consultAmountActual ?: ""
        faceNum.text = data.faceDiagnoseAmountActual ?: ""
        managerNum.text = data.followupAmountActual ?: ""
        aiNum.text = data.noduleRiskManageAmountActual ?: ""
        multiDocNum.text = data.subjectConsultAmountActual ?: ""
        diagnosisNum.text = data.onlineInquiryAmountActual ?: ""
        // Each response replaces the whole list rather than appending to it.
        datas.clear()
        data.doctorContributions?.let {
            datas.addAll(it)
        }
        adp.notifyDataSetChanged()
    }

    override fun setListener() {
        btBill.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dceId.isNullOrBlank()) {
                    Toast("该月无账单")
                    return
                }
                startActivity(Intent(this@ContributionAty, BillAty::class.java).apply {
                    putExtra("isf", true)
                    // Turns the button label into a year-month string, e.g. a label of Y年M月
                    // becomes Y-M; the month is padded below 10 only after a picker selection.
                    putExtra("time", btRight.text.toString().replace("年", "-").replace("月", ""))
                    putExtra("dcid", dceId)
                })
            }
        })
        btRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TimePickerBuilder(this@ContributionAty, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        year = calendar[Calendar.YEAR]
                        // From here on, month holds the one-based value, which goes to the
                        // presenter as is.
                        month = calendar[Calendar.MONTH] + 1
                        day = calendar[Calendar.DATE]
                        TimeUtil.getFormat(date!!.time, "yyyy年MM月")
                        btRight.text = "${year}年${if (month > 9) month else "0$month"}月"
                        presenter?.getData(this@ContributionAty, year, month)
                    }
                })
                    .setType(booleanArrayOf(true, true, false, false, false, false)) //分别对应年月日时分秒
                    .setCancelText("取消")
                    .setCancelColor(resources.getColor(R.color.text_777))
                    .setSubmitText("确定")
                    .setDate(calendar)
                    .setRangDate(null, calendar)
                    .setSubmitColor(resources.getColor(R.color.textBlue))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build()
                    .show()
            }
        })
    }
}
