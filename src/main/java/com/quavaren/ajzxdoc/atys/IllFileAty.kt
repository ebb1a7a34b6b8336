/*
 * Builds a patient-record screen of nine swipeable fragment pages under a scrolling row of tab
 * titles. initView fills the title list and the fragment list in matching order and gives the
 * fragments to the pager adapter. It then builds a navigator whose titles and underline come from
 * the title list, and binds it to the pager so taps and swipes stay in step. The patient id from
 * the launching intent is kept in the companion object.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.IllFilePagerAdp
import com.quavaren.ajzxdoc.customview.IllFilePagerTitleView
import com.quavaren.ajzxdoc.fragments.I131ListFragment
import com.quavaren.ajzxdoc.fragments.IFBaseInfoFragment
import com.quavaren.ajzxdoc.fragments.IllFileTakeFgm
import com.quavaren.ajzxdoc.fragments.LabListFragment
import com.quavaren.ajzxdoc.fragments.MriListFragment
import com.quavaren.ajzxdoc.fragments.OtherListFragment
import com.quavaren.ajzxdoc.fragments.PunchListFragment
import com.quavaren.ajzxdoc.fragments.SurgeryListFragment
import com.quavaren.ajzxdoc.fragments.TnmFragment
import com.quavaren.ajzxdoc.iview.IllFileView
import com.quavaren.ajzxdoc.presenter.IllFilePresenter
import com.quavaren.ajzxdoc.utils.Utils

import kotlinx.android.synthetic.main.aty_ill_file.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class IllFileAty : BaseAty<IllFileView, IllFilePresenter>(), IllFileView {
    override fun logicStart() {

    }

    override fun bindView(): IllFileView {
        return this
    }

    companion object {
        /**
         * Shared by all instances and readable without a reference to the activity; each initView
         * overwrites it with the intent's "pid" extra, which is null when the extra is absent.
         */
        var pid:String?=null

    }
    override fun getLayout() = R.layout.aty_ill_file

    private val fgms = ArrayList<Fragment>()
    private lateinit var pagerAdp: IllFilePagerAdp
    override fun initView() {
        pid=intent.getStringExtra("pid")
        tvTitle.text = "患者病历"
        // Titles are added in the same order as the fragments below, so tab i names page i; adding
        // or moving a page means changing both lists together.
        titles.add("基础信息")
        titles.add("服药情况")
        titles.add("手术信息")
        titles.add("TNM分期")
        titles.add("影像学检查")
        titles.add("实验室检查")
        titles.add("I131治疗")
        titles.add("细针穿刺活检")
        titles.add("其他检查")

        fgms.add(IFBaseInfoFragment())
        fgms.add(IllFileTakeFgm())
        fgms.add(SurgeryListFragment())
        fgms.add(TnmFragment())
        fgms.add(MriListFragment())
        fgms.add(LabListFragment())
        fgms.add(I131ListFragment())
        fgms.add(PunchListFragment())
        fgms.add(OtherListFragment())
        pagerAdp = IllFilePagerAdp(fgms, supportFragmentManager)
        viewPager.adapter = pagerAdp
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val clipPagerTitleView = IllFilePagerTitleView(context!!)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.setTextSize(14f)
                clipPagerTitleView.normalColor = Color.GRAY
                clipPagerTitleView.selectedColor = resources.getColor(R.color.text_333)
                clipPagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // Tapping a title jumps the pager to that index, and the binding at the
                        // end of initView then moves the highlight.
                        viewPager.currentItem=index
                    }

                })
                return clipPagerTitleView
            }

            override fun getCount(): Int {
                // The tab count comes from titles, not fgms, so the two lists must stay the same
                // length.
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Under MODE_EXACTLY the underline keeps this fixed 26dp width instead of matching
                // each title's text width.
                indicator.lineWidth = Utils.dp2px(26f).toFloat()
                indicator.lineHeight = Utils.dp2px(3f).toFloat()
                indicator.roundRadius = 8f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#009AFF"))
                return indicator
            }
        }

        // Left off so each title keeps its own width and the row scrolls, rather than nine tabs
        // sharing the screen width.
        commonNavigator.isAdjustMode = false

        tablayout.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the navigator, so swiping moves the
        // underline and the selected colour.
        ViewPagerHelper.bind(tablayout, viewPager)
    }

    override fun setListener() {

    }

    /**
     * Declared after initView but initialised at construction, so it is already an empty list when
     * initView adds to it.
     */
    internal val titles = ArrayList<String>()

}
