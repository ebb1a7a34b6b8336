/*
 * Binds the section rows of a surgery detail screen, where each section is either a plain list of
 * child entries or a swipeable pager of entries with a tab strip above it. The row type decides
 * the layout: type 1 fills a nested vertical RecyclerView, and type 2 builds a new pager, tab
 * titles and a line indicator on every bind. The item's own typeValue list backs both the child
 * adapters and the tab titles, so any change to that list also shows up in the data held by this
 * adapter.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.IllFilePagerTitleView
import com.quavaren.ajzxdoc.customview.MyVp
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.utils.Utils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class IllFileSecAdp(private val datas: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>) : BaseMultiItemQuickAdapter<SurgeryDetailBean.Data.ViewDate.TypeValue, BaseViewHolder>(datas) {

    init {
        // Each item's itemType must be 1 or 2 to match one of these layouts; convert handles no
        // other type.
        addItemType(1, R.layout.ill_file_detail_nosec_item)
        addItemType(2, R.layout.ill_file_pager_item)
    }


    override fun convert(helper: BaseViewHolder, item: SurgeryDetailBean.Data.ViewDate.TypeValue) {
        when (helper?.itemViewType) {
            1 -> {
                helper?.setText(R.id.type_name, item?.typeName)
                val rv = helper?.getView<RecyclerView>(R.id.rv)
                item?.typeValue?.let {
                    // A new child adapter is made on every bind; if typeValue is null, a recycled
                    // row's RecyclerView keeps the adapter it had from its last bind.
                    val adp = IllFileDetailChildAdp(it)
                    rv!!.adapter = adp
                    rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                }
            }

            2 -> {
                helper?.setText(R.id.type_name,item?.typeName)
                val llVp = helper!!.getView<LinearLayout>(R.id.vpContainer)
                val miv = helper.getView<MagicIndicator>(R.id.miv)
                // A fresh pager replaces the old one on each bind because removeAllViews clears
                // the container first; its id is derived from the position, so the row at position
                // 3 gets id 103.
                val vp = MyVp(context)
                vp.layoutParams = LinearLayout.LayoutParams(-1,-2)
                vp.id = helper.adapterPosition + 100
                llVp.removeAllViews()
                llVp.addView(vp)
                // A null list becomes an empty one so the title and pager code below always has a
                // list to read; a null item is left alone.
                if(item?.typeValue.isNullOrEmpty() && item != null){
                    item?.typeValue = ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>()
                }


                var titles: ArrayList<String> = ArrayList()
                // One title per entry, numbered from 1: a name containing "癌灶" gives "癌灶1", "癌灶2";
                // a name containing "淋巴结" gives "清扫记录1"; any other name "X" gives "X1", "X2".
                item?.typeValue?.forEachIndexed { i, typeValue ->

                    if(item?.typeName?.contains("癌灶") == true){
                        titles.add("癌灶${i+1}")
                    }else if(item?.typeName?.contains("淋巴结") == true){
                        titles.add("清扫记录${i+1}")
                    }else{
                        titles.add("${item?.typeName}${i+1}")
                    }
                }


                var pagerAdp : IllFileChildPagerAdp? = null
                item?.typeValue?.let {
                    pagerAdp = IllFileChildPagerAdp(context, it)
                    vp.adapter = pagerAdp
                }

                val commonNavigator = CommonNavigator(context)
                commonNavigator.adapter = object : CommonNavigatorAdapter(){
                    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                        // The title list is captured here, so titles must keep the same order and
                        // count as the pager's pages.
                        return IllFilePagerTitleView(context!!).apply {
                            text = titles.get(index)
                            textSize = 14f
                            setNormalColor(Color.GRAY)
                            selectedColor = this@IllFileSecAdp.context.resources.getColor(R.color.textBlue)
                            setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                    // Tapping a tab moves the pager to the page with the same
                                    // index.
                                    vp.setCurrentItem(index)
                                }
                            })

                        }
                    }

                    override fun getCount(): Int {
                        return titles.size
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        // The indicator is a fixed 32dp by 3dp rounded line, not stretched to the
                        // title width.
                        val indicator = LinePagerIndicator(context)
                        indicator.lineWidth = Utils.dp2px(32f).toFloat()
                        indicator.lineHeight = Utils.dp2px(3f).toFloat()
                        indicator.roundRadius = Utils.dp2px(3f).toFloat()  //圆角
                        indicator.mode = LinePagerIndicator.MODE_EXACTLY
                        indicator.setColors(Color.parseColor("#009AFF"))
                        return indicator
                    }
                }
                commonNavigator.setAdjustMode(false)
                miv.setNavigator(commonNavigator)
                // Binding keeps the tab selection and indicator in step with the pager's scrolling
                // and page changes.
                ViewPagerHelper.bind(miv,vp)



                // The count is read now, before the posted task changes the list.
                var size = item?.typeValue?.size ?: 0

                if(size > 0) {
                    // Add and remove a page once so the pager and the tabs lay out again
                    vp.postDelayed(
                            Runnable {

                                // Even with a zero delay, this runs after the current bind
                                // returns; the first entry is appended and then the last one is
                                // removed, so the list ends with the same size and order.
                                item?.typeValue?.add(item.typeValue?.get(0)!!)
                                pagerAdp?.notifyDataSetChanged()
                                commonNavigator.notifyDataSetChanged()
                                item?.typeValue?.removeAt(item?.typeValue?.size?.minus(1)!!)
                                pagerAdp?.notifyDataSetChanged()
                                commonNavigator.notifyDataSetChanged()
                                // The list held entries when this task was posted, so the pager is
                                // hidden only if it was emptied before the task ran.
                                if (item?.typeValue.isNullOrEmpty()) {
                                    vp.visibility = View.GONE
                                } else {
                                    vp.visibility = View.VISIBLE
                                }
                            },
                            0
                    )
                }

                // Tabs are shown only when the section has at least one entry.
                if(item?.typeValue.isNullOrEmpty()){
                    miv.visibility = View.GONE
                }else{
                    miv.visibility = View.VISIBLE
                }
            }
        }
    }

}
