/*
 * Shows a patient's record summary: basic details, an eight-tile grid of record categories, a
 * medicine-upload status and a rotating banner of risk entries. The eight grid entries are created
 * locally with fixed type codes. The presenter is then asked to load the summary for the patient
 * id taken from the launching intent. When the result arrives in setData, the patient fields are
 * filled, each tile's enabled flag is overwritten from a matching boolean in the response, and the
 * banner is rebuilt. Taps on tiles, the take button, the analysis button and the right header
 * button open other screens carrying the same pid.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.adapter.IllSummaryGridAdp
import com.quavaren.ajzxdoc.customview.IllSummaryBannerHolder
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.IllSummaryView
import com.quavaren.ajzxdoc.javabean.TempBean
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean
import com.quavaren.ajzxdoc.presenter.IllSummaryPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import kotlinx.android.synthetic.main.aty_ill_summary.*

class IllSummaryAty : BaseAty<IllSummaryView, IllSummaryPresenter>() ,
        IllSummaryView {
    // Grid adapter over datas, created in initView, so setListener and setData need initView to
    // have run first or the lateinit access throws.
    private lateinit var adp: IllSummaryGridAdp
    // One entry per category tile; the type codes 1 to 8 are set in logicStart and read back by
    // the item click handler.
    private val datas = ArrayList<TempBean>()
    // Risk entries shown in the banner; cleared and refilled on every setData call.
    private val pagerDatas = ArrayList<SummaryDataBean.DoubleRisk>()
    // Patient id from the launching intent, passed to the presenter and to every screen opened
    // from here.
    private var pid: String = ""
    override fun bindView(): IllSummaryView {
        return this;
    }

    override fun getLayout(): Int {
        return R.layout.aty_ill_summary;
    }

    override fun createPresenter(): IllSummaryPresenter {
        return IllSummaryPresenter();
    }

    override fun initView() {
        tvTitle.text = "病历摘要";
        tvTitle.setTextColor(Color.WHITE);
        btRight.setTextColor(Color.WHITE);
        btRight.text = "查看病历";
        btRight.visibility = View.VISIBLE;
        pid = intent.getStringExtra("pid");
        adp = IllSummaryGridAdp(datas);
        // Two columns, so the eight tiles lay out as four rows.
        listView.layoutManager = GridLayoutManager(this, 2);
        listView.adapter = adp;

        initPager();
        // Scrolling is left to the surrounding NestedScrollView, whose offset drives the header
        // styling set up in setListener.
        listView.isNestedScrollingEnabled = false
        btLeft.visibility = View.VISIBLE;
        btLeft.setColorFilter(Color.WHITE);
    }

    override fun logicStart() {
        // Order matters: setData writes the response flags by index 0 to 7, so these eight entries
        // must be added first and keep this order.
        datas.add(TempBean("", "", 1, "", true));
        datas.add(TempBean("", "", 2, "", true));
        datas.add(TempBean("", "", 3, "", false));
        datas.add(TempBean("", "", 4, "", true));
        datas.add(TempBean("", "", 5, "", true));
        datas.add(TempBean("", "", 6, "", false));
        datas.add(TempBean("", "", 7, "", true));
        datas.add(TempBean("", "", 8, "", false));
        adp.notifyDataSetChanged();
        presenter?.getData(this, pid)
    }

    override fun setListener() {
        btRight.setDelayClickListener {
            val intent = Intent(this, MedicalRecordAty::class.java);
            intent.putExtra("pid", pid);
            startActivity(intent);
        }

        btAnalysis.setDelayClickListener {
            startActivity(Intent(this, WebAty::class.java).putExtra("url", UrlPaths.summaryChartData + pid));
        }
        // Past 10 px of scroll the header turns opaque white with dark title, button and icon; at
        // 10 px or less it returns to transparent with white.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 10) {
                topBar.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.parseColor("#333333"));
                btRight.setTextColor(Color.parseColor("#333333"));
                btLeft.setColorFilter(Color.parseColor("#333333"))
            } else {
                topBar.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                btRight.setTextColor(Color.parseColor("#ffffff"));
                btLeft.setColorFilter(Color.parseColor("#ffffff"))
            }
            // Moves the header image up by the scroll distance, e.g. scrollY 40 gives translationY
            // -40, so it scrolls away with the content.
            imgHead.translationY = (scrollY * -1).toFloat()
        })
        btTake.setDelayClickListener {
            val intent = Intent(this, CheckSummaryAty::class.java);
            intent.putExtra("type", FollowUpFileAdp.take)
            intent.putExtra("pid", pid)
            startActivity(intent);
        }
        adp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, CheckSummaryAty::class.java);//查看资料
            intent.putExtra("pid", pid);
            // Chooses by the tile's stored type rather than its position; type 6 opens a separate
            // screen and returns early instead of using the shared detail screen.
            when (datas[position].type) {
                1 -> intent.putExtra("type", FollowUpFileAdp.surgery)
                2 -> intent.putExtra("type", FollowUpFileAdp.gene)
                3 -> intent.putExtra("type", FollowUpFileAdp.TNM)
                4 -> intent.putExtra("type", FollowUpFileAdp.JG)
                5 -> intent.putExtra("type", FollowUpFileAdp.bone)
                6 -> {
                    val shIntent = Intent(this, ShSummaryAty::class.java)
                    shIntent.putExtra("pid", pid);
                    startActivity(shIntent);
                    return@setOnItemClickListener;
                }
                7 -> intent.putExtra("type", FollowUpFileAdp.CC)
                8 -> intent.putExtra("type", FollowUpFileAdp.i131)
                9 -> intent.putExtra("type", FollowUpFileAdp.take)
            }
            startActivity(intent);
        }
    }

    override fun setData(summaryDataBean: SummaryDataBean) {
        etName.text = summaryDataBean.patientName ?: "";
        // Any value other than 1, including null, shows the second label.
        tvSex.text = if (summaryDataBean.sex == 1) "男" else "女";
        etWeight.text = summaryDataBean.weight ?: ""
        tvBirthDay.text = summaryDataBean.birthday ?: ""
        etAge.text = summaryDataBean.age ?: "";
        // Index i matches the i-th tile added in logicStart, e.g. index 5 is the type 6 tile.
        datas.get(0).isEnable = summaryDataBean.simpleSurgery
        datas.get(1).isEnable = summaryDataBean.otherGene
        datas.get(2).isEnable = summaryDataBean.simpleTnm
        datas.get(3).isEnable = summaryDataBean.labThyroid
        datas.get(4).isEnable = summaryDataBean.otherBoneDensity
        datas.get(5).isEnable = summaryDataBean.biochemical
        datas.get(6).isEnable = summaryDataBean.imageColorDoppler
        datas.get(7).isEnable = summaryDataBean.simpleI131
        // Null counts as not uploaded, since only an explicit true shows the uploaded state.
        if (summaryDataBean.simpleMedicineTakeLog == true) {
            takeStatus.text = "已上传";
            takeStatus.setTextColor(Color.parseColor("#009aff"));
        } else {
            takeStatus.text = "未上传";
            takeStatus.setTextColor(Color.parseColor("#333333"));
        }
        pagerDatas.clear();
        // Redraws the grid so the new enabled flags take effect.
        adp.notifyDataSetChanged();
        summaryDataBean.doubleRisks?.let {
            pagerDatas.addAll(it)
        }
        // The banner auto-rotates every 3000 ms; the holder is given the entry count.
        banner.setPages(pagerDatas, IllSummaryBannerHolder(pagerDatas.size)).setAutoPlay(true)
            .setDelayTime(3000).start();
        banner.setIndicatorRes(R.drawable.indi_green, R.drawable.indi_green_un).updateBannerStyle(6);
        // With a null or empty risk list the banner is hidden.
        if (summaryDataBean.doubleRisks == null || summaryDataBean.doubleRisks!!.isEmpty()) {
            banner.visibility = View.GONE;
        }
    }

    private fun initPager() {

    }
}
