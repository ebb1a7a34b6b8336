/*
 * Builds the emoji picker: the keys of EmotionUtils.EMOTION_STATIC_MAP are split into pages of 23,
 * each shown as an 8-column GridView whose cell and grid sizes are computed from the screen width.
 * The pages go into a ViewPager, and an IndicatorView is sized to the page count and animated on
 * each page change. Every grid sends clicks to one shared listener from
 * GlobalOnItemClickManagerUtils. initView builds all of this, then registers the root view at
 * position 0 of an outer NoScrollViewPager, but only if setWrapContentHeightViewPager was called
 * before initView.
 */
package com.quavaren.ajzx.fragment

import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.chat.EmotionGridViewAdapter
import com.quavaren.ajzxdoc.customview.chat.EmotionPagerAdapter
import com.quavaren.ajzxdoc.customview.chat.IndicatorView
import com.quavaren.ajzxdoc.customview.chat.NoScrollViewPager
import com.quavaren.ajzxdoc.utils.GlobalOnItemClickManagerUtils
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.chat.EmotionUtils

/**
 * 表情listFragment
 */
class ChatEmotionFragment : BaseFgm<BaseView, BasePresenter<*, BaseView>>() , BaseView {

    override fun bindView(): BaseView {
        return this
    }

    private var viewpager : NoScrollViewPager? = null

    /**
     * 设置预览
     */
    public fun setWrapContentHeightViewPager(noScrollViewPager: NoScrollViewPager){
        // Only has an effect when called before initView, which is the one place this pager is
        // used.
        viewpager = noScrollViewPager
    }

    override fun createPresenter(): BasePresenter<*, BaseView> {
        // A presenter whose module creation does nothing, so this fragment has no presenter logic.
        return object : BasePresenter<BaseModule, BaseView>(){
            override fun createModule() {

            }
        }
    }

    private fun initWidget() {
        rootView.findViewById<ViewPager>(R.id.fragment_chat_vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            // The last selected page, so the indicator can animate from it to the new page; it
            // starts at 0, the first page.
            internal var oldPagerPos:Int = 0
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // This must run before oldPagerPos is updated, or the animation would start from
                // the new page.
                rootView.findViewById<IndicatorView>(R.id.fragment_chat_group).playByStartPointToNext(oldPagerPos,position)
                oldPagerPos = position
            }
        })
        initEmotion()
    }


    private var emotionPagerAdapter: EmotionPagerAdapter? = null
    private fun initEmotion() {
        // context!! and activity!! throw if the fragment is not attached at this point.
        val screenWidth = context!!.getResources().getDisplayMetrics().widthPixels  // 屏幕宽度
        val spacing = Utils.dp2px(activity!!, 12f)  // 间距
        // Eight items across with nine gaps: a 1080 px screen and 36 px spacing give (1080 - 324)
        // / 8 = 94 px per item.
        val itemWidth = (screenWidth - spacing * 9) / 8   // 每个表情所占的宽度
        // Three rows, top and bottom padding, and two vertical gaps of double spacing make six
        // spacings: 94 * 3 + 36 * 6 = 498 px.
        val gvHeight = itemWidth * 3 + spacing * 6       // GridView的高度

        // 获取页数
        val emotionViews = ArrayList<GridView>()
        var emotionNames: MutableList<String> = mutableListOf()
        // Pages follow the map's key iteration order.
        for (emotionName in EmotionUtils.EMOTION_STATIC_MAP.keys) {
            emotionNames.add(emotionName)
            // 每23个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotionNames.size == 23) {
                // Each page holds at most 23 names, which fit within three rows of eight columns.
                emotionViews.add(createEmotionGridView(emotionNames, screenWidth, spacing, itemWidth, gvHeight))
                // A new list is made rather than clearing this one, because the grid adapter just
                // created keeps the old list.
                emotionNames = mutableListOf()
            }
        }

        // 判断最后是否有不足23个表情的剩余情况
        if (emotionNames.size > 0) {
            // Adds the leftover names as a final partial page, so 50 keys give pages of 23, 23 and
            // 4. An empty map gives no pages at all.
            emotionViews.add(createEmotionGridView(emotionNames, screenWidth, spacing, itemWidth, gvHeight))
        }
        // The indicator gets one point per page.
        rootView.findViewById<IndicatorView>(R.id.fragment_chat_group).initIndicator(emotionViews.size)

        //// 将多个GridView添加显示到ViewPager中
        emotionPagerAdapter = EmotionPagerAdapter(emotionViews)
        rootView.findViewById<ViewPager>(R.id.fragment_chat_vp).adapter = emotionPagerAdapter
        //// 设置ViewPager的高度
        val layoutParams = LinearLayout.LayoutParams(screenWidth, gvHeight)
        // The pager's height is set to gvHeight so that it matches the height of each grid.
        rootView.findViewById<ViewPager>(R.id.fragment_chat_vp).layoutParams = layoutParams
    }

    private fun createEmotionGridView(
        emotionNames: List<String>, gvWidth: Int, padding: Int, itemWidth: Int, gvHeight: Int
    ):GridView{
        val gridView = GridView(activity)
        gridView.setSelector(android.R.color.transparent) //设置点击时不会有黄色，默认的效果 Sets a drawable as the selector

        gridView.setNumColumns(8)// 设置GridView每行的列数
        gridView.setPadding(padding, padding, padding, padding)
        gridView.horizontalSpacing = padding// 水平间距
        // The doubled gap matches gvHeight: top and bottom padding plus two gaps of two spacings
        // each make six spacings.
        gridView.verticalSpacing = padding * 2  // 垂直间距
        // gvWidth is the screen width, so each page fills the screen horizontally.
        val params = ViewGroup.LayoutParams(gvWidth, gvHeight)  // GridView的宽高
        gridView.layoutParams = params
        val adapter = EmotionGridViewAdapter(activity, emotionNames, itemWidth)  // 设置GridView的适配器
        gridView.adapter = adapter
        gridView.onItemClickListener =
            GlobalOnItemClickManagerUtils.getInstance(DocApplication.mApp).onItemClickListener
        return gridView
    }

    override fun doBeforInit() {

    }

    override fun getContentId(): Int {
         return R.layout.fragment_chat_emotion
    }

    override fun initView() {
            initWidget();
            // The outer pager is optional, and without it only the emoji grids are set up.
            if (viewpager!=null)
            {viewpager!!.setViewForPosition(rootView!!,0)}

    }

    override fun logicStart() {
    }

    override fun setListener() {
    }

}
