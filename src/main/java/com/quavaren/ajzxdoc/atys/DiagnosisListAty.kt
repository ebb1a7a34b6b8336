/*
 * Shows five DiagnosisListFgm pages in a ViewPager, one per status key, under a MagicIndicator tab
 * strip whose titles carry a count for each status. initView binds the adapter to the still-empty
 * fmgs list and reads the starting tab. logicStart then fills that list, notifies the adapter,
 * builds the tabs and asks the presenter for counts. setNum stores the counts and redraws the
 * titles. The search text in name is sent with every count request, and searching or clearing
 * restarts pages through their logicStart.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.bindMagic
import com.quavaren.ajzxdoc.customview.TransitionPagerNoPaddingTitleView
import com.quavaren.ajzxdoc.fragments.DiagnosisListFgm
import com.quavaren.ajzxdoc.iview.DiagnosisListView
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisTabNumResponse
import com.quavaren.ajzxdoc.presenter.DiagnosisListPresenter
import com.quavaren.ajzxdoc.utils.Utils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DiagnosisListAty : BaseAty<DiagnosisListView, DiagnosisListPresenter>(), DiagnosisListView {

    /**
     * Pages in tab order. Each index must match the title switch and the fixed count in initTab,
     * and every element is cast to DiagnosisListFgm when refreshed or restarted.
     */
    private val fmgs = arrayListOf<Fragment>()
    private lateinit var adp: FgmPagerAdp
    /**
     * Tab to open first, from the intent extra "cp" (default 0). initTab applies it once the
     * navigator is bound.
     */
    private var cp = 0

    /**
     * Search text sent to getNum. It is set on the search action and reset to "" by the clear
     * button.
     */
    var name = ""

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "网络门诊"

        // The adapter shares the fmgs instance, so pages added later in logicStart appear after
        // notifyDataSetChanged.
        adp = FgmPagerAdp(supportFragmentManager, fmgs)
        findViewById<ViewPager>(R.id.viewPager).adapter = adp
        // A limit of 20 is above the five pages, so every page stays attached once created and
        // refresh() reaches live fragments.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 20

        cp = intent.getIntExtra("cp", 0)
    }

    override fun logicStart() {
        // These keys fix the tab positions: 0 waiting to accept, then waiting, in progress,
        // canceled, completed.
        fmgs.add(DiagnosisListFgm.getIns("wait_accept"))
        fmgs.add(DiagnosisListFgm.getIns("waiting"))
        fmgs.add(DiagnosisListFgm.getIns("in_progress"))
        fmgs.add(DiagnosisListFgm.getIns("canceled"))
        fmgs.add(DiagnosisListFgm.getIns("completed"))
        adp.notifyDataSetChanged()

        // Runs after the pages exist, so setting currentItem to cp at its end lands on a real
        // page.
        initTab()

        presenter?.getNum(this, name)
    }

    override fun onResume() {
        super.onResume()
        // Counts and every page are reloaded each time the screen returns. An exception from any
        // step is printed, and the remaining pages in the loop are skipped.
        try {
            presenter?.getNum(this, name)
            for (fmg in fmgs) {
                (fmg as DiagnosisListFgm).refresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTab() {
        var commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Must stay equal to the number of pages added in logicStart.
                return 5
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = TransitionPagerNoPaddingTitleView(context!!)
                // Each title reads one field of the latest counts response. Indexes outside 0–4
                // get an empty title.
                simplePagerTitleView.text = when (index) {
                    0 -> {
                        "待接单(${diangosiTabNumResponse?.waitAcceptCount})"
                    }
                    1 -> {
                        "候诊中(${diangosiTabNumResponse?.waitingCount})"
                    }
                    2 -> {
                        "进行中(${diangosiTabNumResponse?.inProgressCount})"
                    }
                    3 -> {
                        "已取消(${diangosiTabNumResponse?.cancelCount})"
                    }
                    4 -> {
                        "已完成(${diangosiTabNumResponse?.completeCount})"
                    }
                    else -> {
                        ""
                    }
                }
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = this@DiagnosisListAty.resources.getColor(R.color.textblack3)
                simplePagerTitleView.setOnClickListener {
                    // A tap on a title switches the pager to that title's page.
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // A fixed-width line of 26dp × 3dp with 2dp corners. MODE_EXACTLY keeps that width
                // whatever the title length.
                return LinePagerIndicator(context).apply {
                    lineWidth = Utils.dp2px(26f).toFloat()
                    lineHeight = Utils.dp2px(3f).toFloat()
                    roundRadius = Utils.dp2px(2f).toFloat()
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(Color.parseColor("#009aff"))
                }
            }

        }
        // Adjust mode spreads the five titles across the strip width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true

        findViewById<MagicIndicator>(R.id.tabLayout).navigator = commonNavigator
        bindMagic(findViewById(R.id.viewPager), findViewById<MagicIndicator>(R.id.tabLayout))
        findViewById<ViewPager>(R.id.viewPager).currentItem = cp
    }

    /**
     * Latest counts read by the title views. It is null until the first setNum.
     */
    var diangosiTabNumResponse: DiagnosisTabNumResponse? = null
    override fun setNum(diangosiTabNumResponse: DiagnosisTabNumResponse?) {
        this.diangosiTabNumResponse = diangosiTabNumResponse
        // Rebuilds the title views so getTitleView reads the new counts.
        findViewById<MagicIndicator>(R.id.tabLayout).navigator.notifyDataSetChanged()
    }

    override fun setListener() {
        findViewById<EditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds non-blank text.
                if (s.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.btClear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.btClear).visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        findViewById<EditText>(R.id.etName).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                name = findViewById<EditText>(R.id.etName).text.toString()
                // Every page is restarted, and counts are fetched again for the new name.
                for (fmg in fmgs) {
                    (fmg as DiagnosisListFgm).logicStart()
                }
                (fmgs[findViewById<ViewPager>(R.id.viewPager).currentItem] as DiagnosisListFgm).logicStart()
                presenter?.getNum(this, name)
            }

            // Returning false lets the editor's default handling of the action continue.
            false
        }

        findViewById<ImageView>(R.id.btClear).setOnClickListener {
            findViewById<EditText>(R.id.etName).setText("")

            // Only the visible page is restarted here. Counts are not refetched until the next
            // search or onResume.
            name = ""

            (fmgs[findViewById<ViewPager>(R.id.viewPager).currentItem] as DiagnosisListFgm).logicStart()
        }
    }

    override fun bindView(): DiagnosisListView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_diagnosis_list
    }
}
