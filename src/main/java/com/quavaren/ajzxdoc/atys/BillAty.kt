/*
 * Shows a doctor's bill for one month: a pie chart of income per service type, plus totals, ranks,
 * growth rate and buttons to confirm or dispute the bill. initView works out the month label and
 * the dcid from the intent and builds an empty chart. logicStart then asks the presenter for the
 * bill. setData fills the views and adds six pie slices into the list the chart already holds. The
 * dispute and confirm dialogs call presenter deny or confirm, whose success callbacks show a toast
 * and close the screen.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.HisBillDialog
import com.quavaren.ajzxdoc.iview.BillView
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean
import com.quavaren.ajzxdoc.presenter.BillPresenter
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.loadIOHead
import kotlinx.android.synthetic.main.aty_bill.*

import java.util.Calendar

/**
 * Acts as its own BillView, so the presenter delivers results back into this activity through
 * setData, confirmSucess and denySuccess.
 */
class BillAty : BaseAty<BillView, BillPresenter>(), BillView {
    private val pieDatas = ArrayList<PieEntry>()
    private val colors = ArrayList<Int>()
    private lateinit var calendar: Calendar
    private var time = ""
    /**
     * Placeholders only; initTime overwrites both with last month, and month keeps Calendar's
     * 0-based numbering.
     */
    private var year = 2000
    private var month = 1
    var dceId = ""
    private val hisDatas = ArrayList<BillInfoBean.LastContribution>()

    override fun initView() {
        initTime()
        findViewById<TextView>(R.id.tvTitle).text = "我的账单"
        // The elvis binds looser than +, so the whole string is the fallback. With initTime
        // leaving month at 1 (February), month + 1 is 2, padded to "02", giving "<year>-02".
        time = intent.getStringExtra("time") ?: "$year-" + if (month + 1 < 10) "0${month + 1}" else {
            (month + 1).toString()
        }
        dceId = intent.getStringExtra("dcid") ?: ""


        // Six colours for the six slices added in setData, matched by position: face, follow-up,
        // consult, nodule risk, subject consult, online inquiry.
        colors.add(Color.parseColor("#37DEB3"))
        colors.add(Color.parseColor("#FF5A5A"))
        colors.add(Color.parseColor("#3AA3FF"))
        colors.add(Color.parseColor("#FFBC00"))
        colors.add(Color.parseColor("#7693F3"))
        colors.add(Color.parseColor("#A176F3"))


        // The data set wraps the pieDatas list itself, so entries appended later in setData show
        // up once the chart is notified.
        val set1 = PieDataSet(pieDatas, " 1")
        set1.setDrawValues(false)
        set1.setDrawIcons(false)
        set1.colors = colors
        val data = PieData(set1)
        pieChart.setDragDecelerationEnabled(false)
        pieChart.isClickable = false
        //표 중심 구멍 없음
        pieChart.setDrawHoleEnabled(false)
        //범례 숨김
        val legend = pieChart.legend
        legend.isEnabled = false
        //pieChart 설명
        val description = Description()
        description.text = ""
        pieChart.description = null
        //항목 라벨 숨김
        pieChart.setDrawEntryLabels(false)
        //pieChart 회전 x
        pieChart.isRotationEnabled = false

        pieChart.data = data
    }


    // 기본값은 지난달
    private fun initTime() {
        // Steps back one calendar month. January (0) wraps to December (11) of the previous year;
        // any other month just drops by one.
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        logIt("${month}月份")
        if (month == 0) {
            month = 11
            year -= 1
        } else {
            month -= 1
        }
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
    }

    override fun logicStart() {
        // dceId is empty when the launching intent had no dcid extra.
        presenter?.getBill(this, dceId)
    }

    override fun getLayout(): Int = R.layout.aty_bill

    override fun setData(data: BillInfoBean) {
        // Clearing first keeps a repeated setData from stacking old history entries, which the
        // detail dialog reads.
        hisDatas.clear()
        hisDatas.addAll(data.lastContributions ?: ArrayList())
        mineName.text = data.doctorInfo?.doctorName
        //头像
        val headImg = data.doctorInfo?.headImg ?: ""
        loadIOHead(mineAva, headImg)

        //医院
        hos.text = data.doctorInfo?.hospitalName
        //上月贡献值
        hisLeft.text = data.lastMonthAmountActual.toString()
        num.text = data.thisMonthAmountActual.toString() //这月贡献值
        // Takes the part after the first '-' as the month, so "<year>-02" becomes 2 and shows
        // "2月贡献值"; a time extra without '-' would throw here.
        tvMonth.text = "${time.split("-")[1].toInt()}月贡献值"
        percent.text = data.growthRate

        btCheck.setOnClickListener {
            // With the isf extra set, the screen just closes back to the caller instead of opening
            // a new ContributionAty.
            if (intent.getBooleanExtra("isf", false)) {
                finish()
            } else {
                startActivity(Intent(this, ContributionAty::class.java))
            }
        }


        // A '-' in the description marks a decline. When the description is null, neither icon is
        // set, and the percent row is hidden only if growthRate is null too.
        if (data.growthRateDesc?.contains("-") == true) {
            tagP.setImageResource(R.mipmap.icon_decline)
            percent.setTextColor(Color.parseColor("#20CFA2"))
        } else if (data.growthRateDesc?.contains("-") == false) {
            tagP.setImageResource(R.mipmap.icon_rise)
            percent.setTextColor(Color.parseColor("#FF3B3B"))
        } else {
            if (data.growthRate == null) loPercent.visibility = View.INVISIBLE
        }
        // A null doctorCanConfirm is treated like false, which disables the confirm button.
        if (data.doctorCanConfirm == true) {
            btYes.setBackgroundResource(R.mipmap.button_clickable)
            btYes.isClickable = true
        } else {
            btYes.setBackgroundResource(R.mipmap.button_non)
            btYes.isClickable = false
        }
        // fromHtml turns the font tag into coloured text around the rank number.
        tvRank1.text = Html.fromHtml("您的本院月收入排名第<font color='#FFBC00'>${data.hospitalRank}</font>位")
        tvRank2.text = Html.fromHtml("您的平台月收入排名第<font color='#FFBC00'>${data.platformRank}</font>位")
        tvRank3.text = Html.fromHtml("您的<font color='#FFBC00'>${data.maxServiceName}</font>服务为您贡献了最多的收益")
        faceNum.text = "服务人数：${data.faceDiagnoseNum}"
        faceIncome.text = "收入：${data.faceDiagnoseAmount}"
        // A null amount becomes a zero-sized slice, so the entry count and colour order stay
        // aligned.
        pieDatas.add(PieEntry(data.faceDiagnoseAmount?.toFloat() ?: 0.0f))

        afterNum.text = "服务人数：${data.followupNum}"
        afterIncome.text = "收入：${data.followupAmount}"
        pieDatas.add(PieEntry(data.followupAmount?.toFloat() ?: 0.0f))

        onlineNum.text = "服务人数：${data.consultNum}"
        onlineIncome.text = "收入：${data.consultAmount}"
        pieDatas.add(PieEntry(data.consultAmount?.toFloat() ?: 0.0f))

        aiNum.text = "服务人数：${data.noduleRiskManageNum}"
        aiIncome.text = "收入：${data.noduleRiskManageAmount}"
        pieDatas.add(PieEntry(data.noduleRiskManageAmount?.toFloat() ?: 0.0f))

        multiDocNum.text = "服务人数：${data.subjectConsultNum}"
        multiDocIncome.text = "收入：${data.subjectConsultAmount}"
        pieDatas.add(PieEntry(data.subjectConsultAmount?.toFloat() ?: 0.0f))

        diagnosisNum.text = "服务人数：${data.onlineInquiryNum}"
        diagnosisIncome.text = "收入：${data.onlineInquiryAmount}"
        pieDatas.add(PieEntry(data.onlineInquiryAmount?.toFloat() ?: 0.0f))
        // Refreshes in order: the data recomputes its totals, the chart recomputes its layout,
        // then it redraws.
        runOnUiThread {
            pieChart.data.notifyDataChanged()
            pieChart.notifyDataSetChanged()
            pieChart.invalidate()
        }
    }

    /**
     * Called by the presenter after confirm succeeds; the screen closes.
     */
    override fun confirmSucess() {
        Toast("确认成功")
        finish()
    }

    override fun denySuccess() {
        Toast("操作成功")
        finish()
    }

    override fun setListener() {
        btDetail.setOnClickListener {
            // Only the exact text "0.00" counts as having no previous-month balance; any other
            // text opens the history dialog.
            if (hisLeft.text.toString() == "0.00") {
                Toast("暂无上月结余贡献值")
            } else {
                HisBillDialog(this, hisDatas).show()
            }
        }
        btqus.setOnClickListener {
            // The builder may return null, hence the safe call. Pressing yes reports the bill as
            // disputed through presenter deny.
            val commonDialog = CommenDialogBuidler(this).setYesText("确认").setDes("若您觉得账单信息有误，请您联系所属研究院商榷，<font color='#ff9900'>同时订单将进入异常状态，暂时无法提现。</font>").setTitle("账单异常").setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                    presenter?.deny(dceId)
                }
            }).get()
            commonDialog?.showit()
        }
        btYes.setOnClickListener {
            // Pressing yes confirms the bill through presenter confirm, and confirmSucess then
            // closes the screen.
            val commonDialog = CommenDialogBuidler(this).setYesText("确认").setDes("确认帐单后，我们将在10个工作日内按照账单贡献值将您本月收入提现至您的微信账户。").setTitle("确认账单").setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                    presenter?.confirm(dceId)
                }
            }).get()
            commonDialog?.showit()
        }
    }

    override fun bindView(): BillView = this
}
