/*
 * Shows service statistics for five categories of doctor services, each as a pager tab holding a
 * ServiceStatisticsFgm and as a row with a count, a percentage and a progress bar. initView
 * connects the pager and tab strip to the shared fgms list and sets a default date range.
 * logicStart then requests counts for that range and fills the list with five fragments. setNum
 * receives the counts, stores them in numModel, refreshes the tab titles and works out each
 * category's share of the total, showing the largest share in a half-circle gauge and hiding that
 * category's row. Choosing a new range in the time popup replaces sDate and eDate, requests counts
 * again and restarts every fragment.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.customview.HalfCircleProgressView
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.dp2px
import com.quavaren.ajzxdoc.fragments.ServiceStatisticsFgm
import com.quavaren.ajzxdoc.iview.ServiceStatisticsView
import com.quavaren.ajzxdoc.keep
import com.quavaren.ajzxdoc.ktbean.response.ServiceStatisticsNumResponse
import com.quavaren.ajzxdoc.presenter.ServiceStatisticPresenter
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.windows.ServiceStatisticsTimePop

import java.util.Calendar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Acts as its own ServiceStatisticsView, so the presenter reports counts back through setNum.
 */
class ServiceStatisticsAty : BaseAty<ServiceStatisticsView, ServiceStatisticPresenter>(),
    ServiceStatisticsView {
    override fun getLayout() = R.layout.aty_service_statistics
    /**
     * Built in initView over the fgms list, so it reflects whatever is later added to that list
     * once notifyDataSetChanged is called.
     */
    private lateinit var pagerAdp: FgmPagerAdp
    /**
     * Shared by pagerAdp and the tab navigator's getCount. It stays empty until logicStart adds
     * the five fragments, so neither the pager nor the tabs show anything before then.
     */
    val fgms = ArrayList<Fragment>()
    /**
     * Latest counts from setNum. It is null until the first response arrives, and while it is null
     * every tab title falls back to a count of 0.
     */
    private var numModel: ServiceStatisticsNumResponse? = null
    /**
     * Each category's share of the summed count, as a fraction from 0 to 1. These are derived in
     * setNum and multiplied by 100 wherever they are displayed.
     */
    private var askPer = 0.0
    private var diagnosisPer = 0.0
    private var followPer = 0.0
    private var facePer = 0.0
    private var represcriptionPer = 0.0
    /**
     * Range bounds as yyyy-MM-dd strings, set in initView and replaced by the time popup. Both are
     * passed to every getNum call.
     */
    var sDate = ""
    var eDate = ""

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "服务统计"
        // The adapter holds the same fgms instance, so later additions show up without building a
        // new adapter.
        pagerAdp = FgmPagerAdp(supportFragmentManager, fgms)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdp
        // initTab runs before any fragment exists, so the navigator starts with zero tabs until
        // logicStart notifies it.
        initTab()
        // Default range: the last 30 days up to today
        val calendar = Calendar.getInstance()
        eDate = TimeUtil.getMinFormat(calendar.timeInMillis, "yyyy-MM-dd")
        // Adding -30 days rolls the month and year back as needed, so sDate is always 30 calendar
        // days before eDate.
        calendar.add(Calendar.DAY_OF_YEAR, -30)
        sDate = TimeUtil.getMinFormat(calendar.timeInMillis, "yyyy-MM-dd")
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Reads fgms each time the navigator is notified, which is how the tabs appear after
            // logicStart fills the list.
            override fun getCount() = fgms.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TransitionPagerTitleView(context)
                // Indexes 0 to 4 follow the order in which logicStart adds fragments (getIns 1 to
                // 5), and any other index gets an empty title. Each count comes from numModel; for
                // example, a consultation count of 12 puts (12) after the first title.
                simplePagerTitleView.text = when (index) {
                    0 -> {
                        "在线咨询(${numModel?.consultation ?: 0})"
                    }
                    1 -> {
                        "网络门诊(${numModel?.inquiry ?: 0})"
                    }
                    2 -> {
                        "随访管理(${numModel?.follow ?: 0})"
                    }
                    3 -> {
                        "名家面对面(${numModel?.face ?: 0})"
                    }
                    4 -> {
                        "复诊续方(${numModel?.prescription ?: 0})"
                    }
                    else -> {
                        ""
                    }
                }
                simplePagerTitleView.setTextSize(13f)
                simplePagerTitleView.setNormalColor(Color.GRAY)
                simplePagerTitleView.setSelectedColor(
                    resources.getColor(
                        R.color.textBlue
                    )
                )
                // Tapping a title moves the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener {
                    val viewPager = findViewById<ViewPager>(R.id.viewPager)
                    viewPager.currentItem = index
                }
                simplePagerTitleView.setPadding(dp2px(10), 0, dp2px(20), 0)
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With MODE_EXACTLY the line keeps this fixed 26dp width instead of matching the
                // title's width.
                indicator.lineWidth = Utils.dp2px(26F).toFloat()
                indicator.lineHeight = Utils.dp2px(3F).toFloat()
                indicator.roundRadius = Utils.dp2px(2F).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#009aff"))
                return indicator
            }
        }
        val tablayout = findViewById<MagicIndicator>(R.id.tablayout)
        tablayout.navigator = commonNavigator
        // With adjustMode off, titles keep their natural width and the strip scrolls rather than
        // dividing the screen evenly.
        commonNavigator.adjustMode = false
        // Ties the indicator to the pager's scrolling and page changes, so the line and the title
        // colors follow swipes.
        ViewPagerHelper.bind(
            findViewById(R.id.tablayout),
            findViewById(R.id.viewPager)
        )
    }

    /**
     * Requests counts for the current sDate to eDate, then adds one fragment per category. Both
     * the pager adapter and the navigator must be notified, because each reads fgms again only
     * when told the data changed.
     */
    override fun logicStart() {
        presenter?.getNum(this, sDate, eDate)
        fgms.add(ServiceStatisticsFgm.getIns(1))
        fgms.add(ServiceStatisticsFgm.getIns(2))
        fgms.add(ServiceStatisticsFgm.getIns(3))
        fgms.add(ServiceStatisticsFgm.getIns(4))
        fgms.add(ServiceStatisticsFgm.getIns(5))
        pagerAdp.notifyDataSetChanged()
        findViewById<MagicIndicator>(R.id.tablayout).navigator.notifyDataSetChanged()
    }

    /**
     * A null response is ignored, which leaves the previous numbers on screen.
     */
    override fun setNum(data: ServiceStatisticsNumResponse?) {
        if(data!=null) {

            // Stored before the navigator is notified, so the rebuilt titles read the new counts.
            numModel = data
            val tablayout = findViewById<MagicIndicator>(R.id.tablayout)
            tablayout.navigator.notifyDataSetChanged()
            val askNum = findViewById<TextView>(R.id.askNum)
            askNum.text = "${data.consultation ?: 0}"
            val diagnosisNum = findViewById<TextView>(R.id.diagnosisNum)
            diagnosisNum.text = "${data.inquiry ?: 0}"
            val followNum = findViewById<TextView>(R.id.followNum)
            followNum.text = "${data.follow ?: 0}"
            val faceNum = findViewById<TextView>(R.id.faceNum)
            faceNum.text = "${data.face ?: 0}"
            val rePrescriptionNum = findViewById<TextView>(R.id.rePrescriptionNum)
            rePrescriptionNum.text = "${data.prescription ?: 0}"

            // Sums the five counts, treating each missing one as 0. For example, counts of 3, 1,
            // 0, 0 and 0 give 4.0.
            val big =
                ((data.consultation ?: 0) + (data.inquiry ?: 0) + (data.follow ?: 0) + (data.face
                    ?: 0) + (data.prescription ?: 0)).toDouble()
            // Avoid division by zero when there is no data yet
            val total = if (big == 0.0) 1.0 else big
            // Each share is the count divided by the total, passed through keep with 2 and parsed
            // back to a Double. With the totals above, consultation is 3 / 4.0 = 0.75 before keep.
            askPer = keep((data.consultation ?: 0) / total, 2).toDouble()
            diagnosisPer = keep((data.inquiry ?: 0) / total, 2).toDouble()
            followPer = keep((data.follow ?: 0) / total, 2).toDouble()
            facePer = keep((data.face ?: 0) / total, 2).toDouble()
            represcriptionPer = keep((data.prescription ?: 0) / total, 2).toDouble()

            val askPercent = findViewById<TextView>(R.id.askPercent)
            // The label multiplies the stored share by 100 and runs it through keep again before
            // appending %.
            askPercent.text = keep(askPer * 100, 2) + "%"
            val diagnosisPercent = findViewById<TextView>(R.id.diagnosisPercent)
            diagnosisPercent.text = keep(diagnosisPer * 100, 2) + "%"
            val followPercent = findViewById<TextView>(R.id.followPercent)
            followPercent.text = keep(followPer * 100, 2) + "%"
            val facePercent = findViewById<TextView>(R.id.facePercent)
            facePercent.text = keep(facePer * 100, 2) + "%"
            val rePrescriptionPercent = findViewById<TextView>(R.id.rePrescriptionPercent)
            rePrescriptionPercent.text =
                keep(represcriptionPer * 100, 2) + "%"

            val askProgress = findViewById<ProgressBar>(R.id.askProgress)
            // toInt drops the fraction, so a value of 75.9 draws 75. The true argument animates
            // the change.
            askProgress.setProgress((askPer * 100).toInt(), true)
            val diagnosisProgress = findViewById<ProgressBar>(R.id.diagnosisProgress)
            diagnosisProgress.setProgress((diagnosisPer * 100).toInt(), true)
            val followProgress = findViewById<ProgressBar>(R.id.followProgress)
            followProgress.setProgress((followPer * 100).toInt(), true)
            val faceProgress = findViewById<ProgressBar>(R.id.faceProgress)
            faceProgress.setProgress((facePer * 100).toInt(), true)
            val represcriptionProgress = findViewById<ProgressBar>(R.id.represcriptionProgress)
            represcriptionProgress.setProgress((represcriptionPer * 100).toInt(), true)

            // The largest share is shown in the half circle; its row is hidden from the list
            val maxPer = listOf(askPer, diagnosisPer, followPer, facePer, represcriptionPer).max()
            val progress = findViewById<HalfCircleProgressView>(R.id.progress)
            // The gauge gets the same truncated whole percentage as the row bars.
            progress.setProgress(((maxPer ?: 0.0) * 100).toInt())
            val bigNum = findViewById<TextView>(R.id.bigNum)
            bigNum.text = "${keep((maxPer ?: 0.0) * 100, 2)}%"
            // Ties resolve in the order of this chain, so equal leading shares always pick the
            // earlier category. With no data every share is 0.0, so consultation is chosen and its
            // row hidden. Each branch sets all five rows, so a row hidden after an earlier
            // response becomes visible again.
            if (maxPer == askPer) {
                val bigText = findViewById<TextView>(R.id.bigText)
                bigText.text = "在线咨询"
                val loAsk = findViewById<LinearLayout>(R.id.loAsk)
                loAsk.visibility = View.GONE
                val loDiagnosis = findViewById<LinearLayout>(R.id.loDiagnosis)
                loDiagnosis.visibility = View.VISIBLE
                val loFollow = findViewById<LinearLayout>(R.id.loFollow)
                loFollow.visibility = View.VISIBLE
                val loFace = findViewById<LinearLayout>(R.id.loFace)
                loFace.visibility = View.VISIBLE
                val loRePrescription = findViewById<LinearLayout>(R.id.loRePrescription)
                loRePrescription.visibility = View.VISIBLE
            } else if (maxPer == diagnosisPer) {
                val bigText = findViewById<TextView>(R.id.bigText)
                bigText.text = "网络门诊"
                val loAsk = findViewById<LinearLayout>(R.id.loAsk)
                loAsk.visibility = View.VISIBLE
                val loDiagnosis = findViewById<LinearLayout>(R.id.loDiagnosis)
                loDiagnosis.visibility = View.GONE
                val loFollow = findViewById<LinearLayout>(R.id.loFollow)
                loFollow.visibility = View.VISIBLE
                val loFace = findViewById<LinearLayout>(R.id.loFace)
                loFace.visibility = View.VISIBLE
                val loRePrescription = findViewById<LinearLayout>(R.id.loRePrescription)
                loRePrescription.visibility = View.VISIBLE
            } else if (maxPer == followPer) {
                val bigText = findViewById<TextView>(R.id.bigText)
                bigText.text = "随访管理"
                val loAsk = findViewById<LinearLayout>(R.id.loAsk)
                loAsk.visibility = View.VISIBLE
                val loDiagnosis = findViewById<LinearLayout>(R.id.loDiagnosis)
                loDiagnosis.visibility = View.VISIBLE
                val loFollow = findViewById<LinearLayout>(R.id.loFollow)
                loFollow.visibility = View.GONE
                val loFace = findViewById<LinearLayout>(R.id.loFace)
                loFace.visibility = View.VISIBLE
                val loRePrescription = findViewById<LinearLayout>(R.id.loRePrescription)
                loRePrescription.visibility = View.VISIBLE
            } else if (maxPer == facePer) {
                val bigText = findViewById<TextView>(R.id.bigText)
                bigText.text = "名家面对面"
                val loAsk = findViewById<LinearLayout>(R.id.loAsk)
                loAsk.visibility = View.VISIBLE
                val loDiagnosis = findViewById<LinearLayout>(R.id.loDiagnosis)
                loDiagnosis.visibility = View.VISIBLE
                val loFollow = findViewById<LinearLayout>(R.id.loFollow)
                loFollow.visibility = View.VISIBLE
                val loFace = findViewById<LinearLayout>(R.id.loFace)
                loFace.visibility = View.GONE
                val loRePrescription = findViewById<LinearLayout>(R.id.loRePrescription)
                loRePrescription.visibility = View.VISIBLE
            } else if (maxPer == represcriptionPer) {
                val bigText = findViewById<TextView>(R.id.bigText)
                bigText.text = "复诊续方"
                val loAsk = findViewById<LinearLayout>(R.id.loAsk)
                loAsk.visibility = View.VISIBLE
                val loDiagnosis = findViewById<LinearLayout>(R.id.loDiagnosis)
                loDiagnosis.visibility = View.VISIBLE
                val loFollow = findViewById<LinearLayout>(R.id.loFollow)
                loFollow.visibility = View.VISIBLE
                val loFace = findViewById<LinearLayout>(R.id.loFace)
                loFace.visibility = View.VISIBLE
                val loRePrescription = findViewById<LinearLayout>(R.id.loRePrescription)
                loRePrescription.visibility = View.GONE
            }
        }
    }

    /**
     * Each tap opens a new ServiceStatisticsTimePop anchored at the bottom of loRoot, and its
     * callback delivers the chosen start and end dates.
     */
    override fun setListener() {
        val btTime = findViewById<TextView>(R.id.btTime)
        btTime.setOnClickListener {
            ServiceStatisticsTimePop(this) { sDate, eDate ->
                this.sDate = sDate
                this.eDate = eDate
                val tvTime = findViewById<TextView>(R.id.tvTime)
                tvTime.text = "${this.sDate}到${this.eDate}"
                // Counts are fetched again for the new range, and each fragment's logicStart is
                // called again. The cast holds because logicStart only ever adds
                // ServiceStatisticsFgm instances.
                presenter?.getNum(this,this.sDate,this.eDate)
                fgms.forEach {
                    (it as ServiceStatisticsFgm).logicStart()
                }
            }.showAtLocation(findViewById<LinearLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Hands the activity itself to the base class as the ServiceStatisticsView.
     */
    override fun bindView() = this
}
