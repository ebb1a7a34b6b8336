/*
 * Shows re-prescription lists in four swipeable tabs, each backed by a RePrescriptionListFgm, with
 * a count in each tab title and a name search box above them. logicStart fills the pager and
 * builds the tab strip, then requests counts from the presenter. The presenter's getNum result
 * arrives through setNum, which stores the counts in numMap and redraws the titles. A search or
 * clear stores the query in name, reloads only the visible fragment and requests fresh counts.
 * onResume requests counts for the current name and refreshes every fragment.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.bindMagic
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.fragments.RePrescriptionListFgm
import com.quavaren.ajzxdoc.iview.RePrescriptionView
import com.quavaren.ajzxdoc.ktbean.response.ReprescriptionNumResponse
import com.quavaren.ajzxdoc.presenter.RePrescriptionPresenter
import com.quavaren.ajzxdoc.utils.Utils

import kotlinx.android.synthetic.main.aty_re_prescription_list.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RePrescriptionListAty : BaseAty<RePrescriptionView, RePrescriptionPresenter>(), RePrescriptionView {

    /**
     * Pager pages in tab order. The list is empty when the adapter is built over it in initView,
     * so the notifyDataSetChanged in logicStart is what makes the pages appear.
     */
    private val fmgs = arrayListOf<Fragment>()
    private lateinit var adp: FgmPagerAdp
    /**
     * Last submitted search text, where empty means no filter. It is set on IME search, cleared by
     * btClear and passed to getNum in onResume.
     */
    var name = ""
    /**
     * Read from the "cp" extra with a default of 0, and applied once at the end of initTab.
     */
    private var cp = 0//当前位置

    override fun bindView(): RePrescriptionView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_re_prescription_list
    }

    override fun initView() {
        tvTitle.text = "复诊续方"
        adp = FgmPagerAdp(supportFragmentManager, fmgs)
        viewPager.adapter = adp
        // A limit of 20 is above the four pages, so every fragment stays attached and the refresh
        // loop in onResume reaches all of them.
        viewPager.offscreenPageLimit = 20
        cp = intent.getIntExtra("cp", 0)
    }

    override fun logicStart() {
        // The getIns arguments are not in index order: pages 0 to 3 get 1, 3, 2 and 4, so the
        // argument and the tab index differ for the two middle tabs.
        fmgs.add(RePrescriptionListFgm.getIns(1))
        fmgs.add(RePrescriptionListFgm.getIns(3))
        fmgs.add(RePrescriptionListFgm.getIns(2))
        fmgs.add(RePrescriptionListFgm.getIns(4))
        adp.notifyDataSetChanged()
        initTab()

        // The first counts are fetched without a name filter.
        presenter?.getNum()
    }

    /**
     * Maps tab index to count: 0 is waitCount, 1 is underwayCount, 2 is cancelCount and 3 is
     * finishedCount. It stays empty until setNum first runs.
     */
    val numMap = hashMapOf<Int, Int>()
    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePaperTitleView = TransitionPagerTitleView(context!!)
                // Titles are rebuilt from numMap each time the navigator is notified. For example,
                // once setNum stores a waitCount of 5, the first tab reads 待开方(5).
                simplePaperTitleView.text = when (index) {
                    0 -> "待开方(${numMap.get(0)})"
                    1 -> "进行中(${numMap.get(1)})"
                    2 -> "已取消(${numMap.get(2)})"
                    3 -> "已完成(${numMap.get(3)})"
                    else -> ""
                }
                simplePaperTitleView.textSize = 15f
                simplePaperTitleView.normalColor = Color.GRAY
                simplePaperTitleView.selectedColor = resources.getColor(R.color.textblack3)
                simplePaperTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePaperTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = Utils.dp2px(26f).toFloat()
                indicator.lineHeight = Utils.dp2px(3f).toFloat()
                indicator.roundRadius = Utils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#009aff"))
                return indicator
            }

            override fun getCount(): Int {
                // Must match the four fragments added in logicStart and the four title cases
                // above.
                return 4
            }

        }
        commonNavigator.adjustMode = true
        tabLayout.navigator = commonNavigator
        bindMagic(viewPager, tabLayout)

        // Set after the navigator is bound, so the tab strip starts on the same page as the pager.
        viewPager.currentItem = cp
    }

    override fun onResume() {
        super.onResume()
        // Passes the stored search text, so the counts stay filtered when the user returns to this
        // screen.
        presenter?.getNum(name)
        // Each page is cast to RePrescriptionListFgm. An exception from the cast or from a refresh
        // is printed and ends the loop, so later pages are skipped.
        try {
            for (item in fmgs) {
                (item as RePrescriptionListFgm).refresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setNum(it: ReprescriptionNumResponse?) {
        // A null response leaves the previous counts and titles unchanged.
        if (it == null) return
        numMap[0] = it.waitCount ?: 0
        numMap[1] = it.underwayCount ?: 0
        numMap[2] = it.cancelCount ?: 0
        numMap[3] = it.finishedCount ?: 0
        // Notifying the navigator calls getTitleView again for each index, which is how the new
        // counts reach the titles.
        tabLayout.navigator.notifyDataSetChanged()
    }

    override fun setListener() {
        etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field holds non-blank text. A field
                // holding only spaces still hides it.
                if (s.isNullOrBlank()) {
                    btClear.visibility = View.GONE
                } else {
                    btClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etName.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action gets here. The text is taken as typed, so a query of only
                // spaces is not empty and goes to getNum(name).
                name = etName.text.toString()
                (fmgs[viewPager.currentItem] as RePrescriptionListFgm).logicStart()
                if (name.isEmpty()) {
                    presenter?.getNum()
                } else {
                    presenter?.getNum(name)
                }
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            return@OnEditorActionListener false
        })

        // Resets the filter the same way an empty search does: it clears the text and name,
        // fetches unfiltered counts and reloads the visible page.
        btClear.setOnClickListener {
            etName.setText("")
            name = ""
            presenter?.getNum()
            (fmgs[viewPager.currentItem] as RePrescriptionListFgm).logicStart()
        }
    }
}
