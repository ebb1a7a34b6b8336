/*
 * Screen that loads article groups from the presenter, shows one PushArticalFgm page per group
 * behind a tab strip, and sends the articles picked across all pages. logicStart requests the
 * groups. setArticle then fills fgms and datass in the same order, refreshes the pager adapter and
 * only then builds the tabs, because tab titles are read from datass by page index. The send
 * button gathers every page's selection, posts it as a PushArticleEvent on the default EventBus
 * and closes the screen, or shows a toast if nothing was picked.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.customview.IllFilePagerTitleView
import com.quavaren.ajzxdoc.event.PushArticleEvent
import com.quavaren.ajzxdoc.fragments.PushArticalFgm
import com.quavaren.ajzxdoc.iview.PushArticalView
import com.quavaren.ajzxdoc.ktbean.response.PushArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse
import com.quavaren.ajzxdoc.presenter.PushArticalPresenter
import com.quavaren.ajzxdoc.utils.Utils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus

class PushArticalAty : BaseAty<PushArticalView, PushArticalPresenter>(), PushArticalView {

    /**
     * fgms and datass are parallel lists: index i in both refers to the same group page.
     */
    val fgms = ArrayList<Fragment>()
    val datass = ArrayList<PushArticleResponse>()
    private lateinit var adp: FgmPagerAdp

    override fun getLayout(): Int {
        return R.layout.aty_push_artical
    }

    override fun initView() {
        // The adapter is created while fgms is still empty; setArticle adds the pages later and
        // calls notifyDataSetChanged so they appear.
        adp = FgmPagerAdp(supportFragmentManager, fgms)
        val vp: ViewPager = findViewById(R.id.viewPager)
        vp.adapter = adp
        var tv: TextView = findViewById(R.id.tvTitle)
        tv.text = "科普软文"
    }

    override fun logicStart() {
        // With a null presenter no request is made and the pager stays empty.
        presenter?.getArticle(this)
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fgms.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    IllFilePagerTitleView(context!!)
                // The index runs over fgms.size, so datass must be at least as long as fgms;
                // setArticle keeps them equal by filling both from the same list.
                simplePagerTitleView.text = datass[index].articleGroupName
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = resources.getColor(R.color.text_333)
                // A title click moves the pager; the ViewPagerHelper.bind call below keeps the
                // indicator in step when the user swipes instead.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setLineWidth(Utils.dp2px(26f).toFloat())
                indicator.setLineHeight(Utils.dp2px(3f).toFloat())
                indicator.roundRadius = 8f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#009AFF"))
                return indicator
            }
        }
        // With adjust mode off, tabs keep their own width and the strip scrolls rather than
        // stretching to fill the screen.
        commonNavigator.isAdjustMode = false
        findViewById<MagicIndicator>(R.id.tabLayout).navigator = commonNavigator
        ViewPagerHelper.bind(findViewById(R.id.tabLayout), findViewById(R.id.viewPager))
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btSend).setOnClickListener {
            val mm = ArrayList<ShopArticleResponse>()
            for (frmas in fgms) {
                // The cast holds because setArticle only adds PushArticalFgm pages; selections are
                // concatenated in tab order.
                mm.addAll((frmas as PushArticalFgm).getSelected())
            }
            if (mm.isEmpty()) {
                Toast("请选择您要发送的文章")
            } else {
                EventBus.getDefault().post(PushArticleEvent(mm))
                // The event is posted before finishing, so subscribers get the list while this
                // screen closes.
                finish()
            }
        }
    }

    override fun setArticle(datas: ArrayList<PushArticleResponse>) {
        super.setArticle(datas)
        // Leading "all" tab without a group id
        datas.add(0, PushArticleResponse(null, "全部"))
        for (m in datas) {
            fgms.add(PushArticalFgm.getIns(m.childGroups, m.shopArticleGroupId))
        }
        datass.addAll(datas)
        adp.notifyDataSetChanged()
        initTab()
    }

    override fun bindView(): PushArticalView {
        return this
    }

    /**
     * Asks each page to drop its own selection, relying on the same cast as the send button.
     */
    fun clearSelected() {
        for (it in fgms) {
            (it as PushArticalFgm).clearSelected()
        }
    }
}
