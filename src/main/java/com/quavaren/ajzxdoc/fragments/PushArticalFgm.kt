/*
 * Shows a set of article groups as swipeable pages, each backed by a PushArticalChildFgm, with a
 * scrollable title bar above the pager. getIns packs the groups list and an id into arguments.
 * doBeforInit rebuilds groups with an extra leading entry and creates one child per group, then
 * initView attaches the pager adapter and the title bar. groups and fgms are filled in the same
 * order, so a title index, a pager position and a child all refer to the same group. getSelected
 * and clearSelected fan out to every child, so the host can gather or reset selections across all
 * groups.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.customview.IllFilePagerTitleView
import com.quavaren.ajzxdoc.iview.PushArticalView
import com.quavaren.ajzxdoc.ktbean.response.PushArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse
import com.quavaren.ajzxdoc.presenter.PushArticalPresenter

import kotlinx.android.synthetic.main.aty_push_artical_pager.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class PushArticalFgm : BaseFgm<PushArticalView, PushArticalPresenter>(), PushArticalView {
    private lateinit var adp: FgmPagerAdp
    val fgms = ArrayList<Fragment>()
    val groups = ArrayList<PushArticleResponse>()
    private var id_2 : String? = null
    override fun bindView(): PushArticalView {
        return this
    }



    override fun doBeforInit() {
        try {
            groups.clear()
            // If the "data" argument is missing or is not a list, the cast throws, the exception
            // is printed and groups keeps only the leading entry added below.
            groups.addAll(arguments?.getSerializable("data") as ArrayList<PushArticleResponse>)
        }catch (e : Exception)
        {
            e.printStackTrace()
        }
        id_2 = arguments?.getString("id")
        // Index 0 is always a group built from the "id" argument and titled 全部, so with two passed
        // groups the pager shows three pages.
        groups.add(0, PushArticleResponse(id_2,"全部"))
        groups.forEach {
            // Creates one child per group, in the same order, and each child receives only that
            // group's shopArticleGroupId.
            fgms.add(PushArticalChildFgm.getIns(it.shopArticleGroupId))
        }
    }

    override fun getContentId(): Int {
        return R.layout.aty_push_artical_pager
    }

    override fun initView() {
        adp = FgmPagerAdp(childFragmentManager, fgms)
        rootView.viewPager.adapter = adp
        initTab()
    }

    override fun logicStart() {

    }

    companion object{
        fun getIns(data : ArrayList<PushArticleResponse>?,id : String?)
        :PushArticalFgm{
            val fgm = PushArticalFgm()
            val bundle = Bundle()
            bundle.putSerializable("data",data)
            bundle.putString("id",id)
            fgm.arguments = bundle
            return fgm
        }
    }

    override fun createPresenter(): PushArticalPresenter {
        return PushArticalPresenter()
    }

    override fun setListener() {

    }

    /**
     * 获取选中状态的文章对象
     */
    fun getSelected() : ArrayList<ShopArticleResponse>{
        val list = ArrayList<ShopArticleResponse>()
        fgms.forEach {
            // Every element of fgms is cast to PushArticalChildFgm, and the results are
            // concatenated in page order.
            list.addAll((it as PushArticalChildFgm).getSelected())
        }
        return list
    }

    /**
     *取消选中状态
     */
    fun clearSelected(){
        fgms.forEach {
            (it as PushArticalChildFgm).clearSelected()
        }
    }

    private fun initTab(){
        val  commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fgms.size
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = IllFilePagerTitleView(context)
                // Titles are read from groups by the same index the pager uses, which holds
                // because fgms was built from groups one to one.
                simplePagerTitleView.text = groups!!.get(index).articleGroupName
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setNormalColor(Color.GRAY)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.text_white)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // Tapping a title moves the pager to that title's page.
                        view!!.viewPager.currentItem = index
                    }
                })
                return simplePagerTitleView
            }
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#37A3FF")
                return indicator
            }
        }
        rootView.tabLayout.navigator = commonNavigator
        // With adjust mode off, the titles keep their own widths and the bar scrolls instead of
        // splitting its width evenly.
        commonNavigator.isAdjustMode = false
        // Links the indicator to the pager so that page scrolling and selection move the
        // highlighted title.
        ViewPagerHelper.bind(rootView.tabLayout, rootView.viewPager)
    }
}
