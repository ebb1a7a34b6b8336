/*
 * Shows prescription lists as fragment pages in a ViewPager under a tab indicator, set up from the
 * launch intent's extras. initView reads the extras, attaches the pager adapter to the still-empty
 * fgms list and sets the title. logicStart then fills fgms with one page when isNormal is true, or
 * two otherwise, and builds the tabs; it needs adp, so initView must run first. onResume reloads
 * the visible page, and the create button forwards the extras to AddPrescriptionAty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.bindMagic
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.fragments.OpenPrescriptionListFgm
import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.presenter.PrescriptionPresenter

import kotlinx.android.synthetic.main.aty_prescrip.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class OpenPrescriptionAty : BaseAty<PrescriptionView, PrescriptionPresenter>(), PrescriptionView {


    /**
     * When true, only the type-1 list is added and the tab bar is hidden.
     */
    private var isNormal = false
    private lateinit var adp: FgmPagerAdp

    var diagnosisId: String? = null
    var planId: String? = null
    var isRep: Boolean = false

    /**
     * The pager adapter is built over this same list, so pages are added in place and then
     * announced with notifyDataSetChanged.
     */
    val fgms = ArrayList<Fragment>()

    override fun initView() {
        isNormal = intent.getBooleanExtra("isNormal", false)
        diagnosisId = intent.getStringExtra("id")
        planId = intent.getStringExtra("planId")
        // Read from the "isRp" extra; setListener reads that extra again instead of using this
        // field.
        isRep = intent.getBooleanExtra("isRp", false)

        adp = FgmPagerAdp(supportFragmentManager, fgms)
        viewPager.adapter = adp

        if (isNormal) {
            tvTitle.text = "常用处方"
        } else {
            tvTitle.text = "开处方"
        }
    }

    override fun logicStart() {

        // The first argument picks the list type: 1 is always added, 2 only when isNormal is
        // false.
        fgms.add(OpenPrescriptionListFgm.getIns(1, isNormal))
        if (!isNormal)
            fgms.add(OpenPrescriptionListFgm.getIns(2, false))
        adp.notifyDataSetChanged()

        initTab()
    }

    override fun onResume() {
        super.onResume()
        // Reload the currently visible list page
        try {
            (fgms[viewPager.currentItem] as OpenPrescriptionListFgm).logicStart()
        } catch (e: Exception) {
            // Any exception from the lookup or the cast, such as an out-of-range index while fgms
            // is still empty, is only printed, so resuming is not interrupted.
            e.printStackTrace()
        }
    }

    private fun initTab() {
        if (isNormal) {
            // With a single page the tab bar is hidden, but the navigator is still built and bound
            // below.
            tabLayout.visibility = View.GONE
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count follows fgms, so there is one tab for each page added in logicStart.
                return fgms.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = TransitionPagerTitleView(context)
                // Indexes 0 and 1 get fixed titles; any further index gets an empty title.
                view.text = when (index) {
                    0 -> "常用处方"
                    1 -> "历史处方"
                    else -> ""
                }
                view.textSize = 15f
                view.setNormalColor(Color.GRAY)
                view.selectedColor = resources.getColor(R.color.textblack3)
                view.setOnClickListener { viewPager.currentItem = index }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = Utils.dp2px(26f).toFloat()
                indicator.lineHeight = Utils.dp2px(3f).toFloat()
                indicator.roundRadius = Utils.dp2px(2f).toFloat()
                // Exact mode draws the line at the fixed 26dp width instead of the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF20CFA2"))
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the bar.
        commonNavigator.isAdjustMode = true
        tabLayout.navigator = commonNavigator
        viewPager.bindMagic(tabLayout)
    }

    override fun setListener() {
        btCreate.setOnClickListener {
            val intent = Intent(this, AddPrescriptionAty::class.java)
            // The "id" extra received at launch is forwarded under the key "diagnosisId".
            intent.putExtra("diagnosisId", diagnosisId)
            intent.putExtra("planId", planId)
            intent.putExtra("isNormal", isNormal)
            intent.putExtra("isRp", getIntent().getBooleanExtra("isRp", false))
            startActivity(intent)
        }
    }

    override fun bindView(): PrescriptionView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_prescrip
    }

}
