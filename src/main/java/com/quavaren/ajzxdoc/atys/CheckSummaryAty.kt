/*
 * Shows one patient's summary records of a single category as swipeable pages, with a numbered tab
 * for each page. The category comes from the "type" extra. initView binds a pager adapter over the
 * shared pageData list and a MagicIndicator navigator that reads titles. logicStart then loads the
 * bundled settings JSON and calls getData, which sets the screen title and asks the presenter for
 * that category's records. The presenter answers through one of the set* callbacks: each converts
 * the records into FollowUpBean pages and appends them to pageData, then dealData rebuilds the tab
 * labels, refreshes both adapters and switches between the pager and the empty layout.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.CheckSummaryPagerAdapter
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView2
import com.quavaren.ajzxdoc.iview.CheckSummaryView
import com.quavaren.ajzxdoc.iview.FollowFileSurgeryView
import com.quavaren.ajzxdoc.ktbean.FollowUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean
import com.quavaren.ajzxdoc.presenter.CheckSummaryPresenter
import com.quavaren.ajzxdoc.presenter.FollowFileSurgeryPresenter
import com.quavaren.ajzxdoc.utils.SummaryHttpUtil
import com.quavaren.ajzxdoc.utils.SystemUtil
import com.quavaren.ajzxdoc.utils.Utils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CheckSummaryAty : BaseAty<CheckSummaryView, CheckSummaryPresenter>(), CheckSummaryView,
    FollowFileSurgeryView {
    /**
     * Filled from the bundled JSON in logicStart, or replaced by setSettings; setJgShList reads
     * it, so it must be set before that callback arrives.
     */
    private lateinit var setting: SummaryInfoBean
    /**
     * The same list instance is handed to CheckSummaryPagerAdapter, so every change here needs a
     * notifyDataSetChanged before the pager shows it.
     */
    private val pageData = ArrayList<FollowUpBean>()
    private lateinit var pagerAdapter: CheckSummaryPagerAdapter
    /**
     * Holds one label per page, rebuilt by dealData; the navigator reads its size and entries, so
     * it must match pageData whenever the navigator is refreshed.
     */
    val titles = ArrayList<String>()
    private lateinit var mNavigator: CommonNavigator
    private var pid = ""
    private var type = FollowUpFileAdp.surgery
    /**
     * Page to open once records arrive; -1 means keep the pager's default first page.
     */
    private var position = -1
    /**
     * Built and bound in createPresenter.
     */
    private lateinit var upPresenter: FollowFileSurgeryPresenter
    override fun initView() {
        // If an extra is missing, pid falls back to an empty string, position to -1 and type to
        // the surgery category.
        pid = intent.getStringExtra("pid") ?: ""
        position = intent.getIntExtra("position", -1)
        type = intent.getIntExtra("type", FollowUpFileAdp.surgery)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // Cleared here; getData writes the real title once the category is known.
        tvTitle.text = ""
        pagerAdapter = CheckSummaryPagerAdapter(this, pageData)
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        // The tab strip starts empty because titles is still empty at this point.
        initTab()

    }

    /**
     * The navigator adapter reads titles lazily, so tabs appear only after dealData fills titles
     * and calls mNavigator.notifyDataSetChanged.
     */
    private fun initTab() {
        mNavigator = CommonNavigator(this)
        mNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {

                return titles.size

            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TransitionPagerTitleView2(context)
                titleView.text = titles[index]
                titleView.textSize = 15f
                titleView.normalColor = Color.GRAY
                titleView.selectedColor = resources.getColor(R.color.textblack3)
                // Tab index equals page index, because dealData adds exactly one title per
                // pageData entry.
                titleView.setOnClickListener {
                    val viewPager: ViewPager = findViewById(R.id.viewPager)
                    viewPager.currentItem = index
                }
                return titleView
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The dp sizes are converted to pixels and then to floats, because
                // LinePagerIndicator takes float pixel values.
                indicator.lineWidth = Utils.dp2px(26f).toFloat()
                indicator.lineHeight = Utils.dp2px(3f).toFloat()
                indicator.roundRadius = Utils.dp2px(2f).toFloat()
                // With MODE_EXACTLY the line is drawn at the fixed lineWidth rather than stretched
                // to the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(
                    Color.parseColor(
                        "#ff09cafe"
                    )
                )
                return indicator
            }
        }
        // With adjustMode off, tabs keep their natural width and the strip scrolls, instead of
        // splitting the screen width evenly.
        mNavigator.adjustMode = false
        findViewById<MagicIndicator>(R.id.tablayout).navigator = mNavigator
    }

    /**
     * Clearing pageData first stops a repeated logicStart from stacking a second copy of the
     * records, because the set* callbacks only append.
     */
    override fun logicStart() {
        pageData.clear()
        pagerAdapter.notifyDataSetChanged()
        val data = SystemUtil.jsonFileToStr(this, R.raw.json_summary_settings)
        // The !! makes startup throw if the parse yields null, instead of leaving setting unset.
        setting = Gson().fromJson(data, SummaryInfoBean::class.java)!!
        getData()
    }

    /**
     * Chooses the title and the presenter request from type. JG, ELE, sugar, fat, boneB and tumer
     * all share getJgList and pass type along, so setJgShList tells them apart by type. For a type
     * matching no branch, no title is set and no request is made.
     */
    private fun getData() {
        if (type == FollowUpFileAdp.surgery) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "手术信息"
            getPresenter()?.getSurgeryList(this, pid)
        } else if (type == FollowUpFileAdp.gene) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "基因检测"
            getPresenter()?.getGeneList(this, pid)
        } else if (type == FollowUpFileAdp.TNM) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "TNM分期"
            getPresenter()?.getTnmList(this, pid)
        } else if (type == FollowUpFileAdp.JG) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "甲功检查"
            getPresenter()?.getJgList(this, type, pid)
        } else if (type == FollowUpFileAdp.bone) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "骨密度检查"
            getPresenter()?.getBoneList(this, pid)
        } else if (type == FollowUpFileAdp.ELE) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "电解质"
            getPresenter()?.getJgList(this, type, pid)
        } else if (type == FollowUpFileAdp.sugar) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "血糖"
            getPresenter()?.getJgList(this, type, pid)
        } else if (type == FollowUpFileAdp.fat) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "血脂"
            getPresenter()?.getJgList(this, type, pid)
        } else if (type == FollowUpFileAdp.boneB) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "骨代谢"
            getPresenter()?.getJgList(this, type, pid)
        } else if (type == FollowUpFileAdp.tumer) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "肿瘤标志物"
            getPresenter()?.getJgList(this, type, pid)
        } else if (type == FollowUpFileAdp.CC) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "彩超检查"
            getPresenter()?.getColorList(this, pid)
        } else if (type == FollowUpFileAdp.I131) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "I131治疗"
            getPresenter()?.getI131List(this, pid)
        } else if (type == FollowUpFileAdp.take) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = "服药情况"
            getPresenter()?.getTakes(this, pid)
        }
    }

    /**
     * Rebuilds all labels from scratch, numbered from 1: three surgery records give surgery labels
     * ending 1, 2 and 3. A type outside the known list gets "xx".
     */
    private fun dealData() {
        titles.clear()
        pageData.forEachIndexed { index, it ->
            val idx = index + 1
            if (type == FollowUpFileAdp.surgery) {
                titles.add("手术信息$idx")
            } else if (type == FollowUpFileAdp.gene) {
                titles.add("基因检测$idx")
            } else if (type == FollowUpFileAdp.TNM) {
                titles.add("TNM分期$idx")
            } else if (type == FollowUpFileAdp.JG) {
                titles.add("甲功检查$idx")
            } else if (type == FollowUpFileAdp.bone) {
                titles.add("骨密度检查$idx")
            } else if (type == FollowUpFileAdp.ELE) {
                titles.add("电解质$idx")
            } else if (type == FollowUpFileAdp.sugar) {
                titles.add("血糖$idx")
            } else if (type == FollowUpFileAdp.fat) {
                titles.add("血脂$idx")
            } else if (type == FollowUpFileAdp.boneB) {
                titles.add("骨代谢$idx")
            } else if (type == FollowUpFileAdp.tumer) {
                titles.add("肿瘤标志物$idx")
            } else if (type == FollowUpFileAdp.CC) {
                titles.add("彩超检查$idx")
            } else if (type == FollowUpFileAdp.I131) {
                titles.add("I131治疗$idx")
            } else if (type == FollowUpFileAdp.take) {
                titles.add("服药情况$idx")
            } else {
                titles.add("xx")
            }
        }
        // Both adapters are refreshed before position is applied, so the pager already knows the
        // new page count.
        pagerAdapter.notifyDataSetChanged()
        mNavigator.notifyDataSetChanged()
        // With 0 pages the empty layout shows; with exactly 1 the tab strip hides, since a single
        // tab adds nothing; with 2 or more the tab strip shows.
        if (pageData.size > 0) {
            if (pageData.size == 1) {
                findViewById<MagicIndicator>(R.id.tablayout).visibility = View.GONE
            } else {
                findViewById<MagicIndicator>(R.id.tablayout).visibility = View.VISIBLE
            }
            findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.loEpt).visibility = View.GONE
        } else {
            findViewById<MagicIndicator>(R.id.tablayout).visibility = View.GONE
            findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.loEpt).visibility = View.VISIBLE
        }
        if (position != -1) {
            // ViewPager clamps an index past the last page, so position 5 with 3 pages opens page
            // 2.
            findViewById<ViewPager>(R.id.viewPager).currentItem = position
        }
    }

    /**
     * Appends to what is already in pageData, then refreshes once after the whole batch. An empty
     * list still reaches dealData, which shows the empty layout.
     */
    override fun setSurgeryList(datas: ArrayList<SummarySurgeryUpBean>) {

        datas.forEach {
            val newBean = FollowUpBean(FollowUpFileAdp.surgery)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
        }
        dealData()
    }

    override fun setGeneList(datas: ArrayList<SummaryGeneUpBean>) {
        datas.forEach {
            val newBean = FollowUpBean(FollowUpFileAdp.gene)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
        }
        dealData()
    }

    override fun setTnmList(datas: ArrayList<SummaryTnmUpBean>) {
        datas.forEach {
            val newBean = FollowUpBean(FollowUpFileAdp.TNM)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
        }
        dealData()
    }

    /**
     * Every category that shares getJgList lands here. For any type except JG, the new bean first
     * goes through dealSettings in a one-item list. Then it is converted with setting, so setting
     * must already be initialized.
     */
    override fun setJgShList(datas: ArrayList<SummaryJgUpBean>) {
        datas.forEach {
            val newBean = FollowUpBean(type)
            if (type != FollowUpFileAdp.JG) {
                val list = ArrayList<FollowUpBean>()
                list.add(newBean)
                SummaryHttpUtil.dealSettings(list, setting)
            }
            pageData.add(SummaryHttpUtil.convertData(newBean, it, setting))
        }
        dealData()
    }

    /**
     * dealData runs once per record inside the loop, so titles are rebuilt after each append and
     * the final state matches one call at the end. If datas is empty, dealData never runs and the
     * views keep their current visibility.
     */
    override fun setBone(datas: ArrayList<SummaryUpBoneBean>) {
        datas.forEach {
            val newBean = FollowUpBean(type)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
            dealData()
        }
    }

    /**
     * Same per-record refresh as setBone; the bean takes its category from the current type.
     */
    override fun setColors(datas: ArrayList<SummaryColorUpBean>) {
        datas.forEach {
            val newBean = FollowUpBean(type)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
            dealData()
        }
    }

    /**
     * Same per-record refresh as setBone; the bean takes its category from the current type.
     */
    override fun setI131s(datas: ArrayList<SummaryI131UpBean>) {
        datas.forEach {
            val newBean = FollowUpBean(type)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
            dealData()
        }
    }

    /**
     * Same per-record refresh as setBone; the bean takes its category from the current type.
     */
    override fun setTakes(datas: ArrayList<SummaryTakeUpBean>) {
        datas.forEach {
            val newBean = FollowUpBean(type)
            pageData.add(SummaryHttpUtil.convertData(newBean, it))
            dealData()
        }
    }

    /**
     * Required by FollowFileSurgeryView; nothing happens here.
     */
    override fun upOver() {

    }

    /**
     * Required by FollowFileSurgeryView; nothing happens here.
     */
    override fun upSucess() {

    }

    /**
     * The MagicIndicator does not watch the pager itself, so each scroll, state and selection
     * event is forwarded to it to keep the indicator line under the current page.
     */
    override fun setListener() {
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.tablayout).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                findViewById<MagicIndicator>(R.id.tablayout).onPageScrolled(position,positionOffset,positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.tablayout).onPageSelected(position)
            }

        })
    }

    /**
     * Replaces the settings and fetches again without clearing pageData, so the new records are
     * appended to any pages already shown.
     */
    override fun setSettings(settings: SummaryInfoBean) {
        setting = settings
        getData()
    }

    /**
     * Only changes visibility; pageData and titles are left as they are.
     */
    override fun noData() {
        findViewById<MagicIndicator>(R.id.tablayout).visibility = View.GONE
        findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.loEpt).visibility = View.VISIBLE
    }

    override fun bindView(): CheckSummaryView {
        return this
    }

    /**
     * The second presenter is prepared in a fixed order, createModule before bindView(this), and
     * kept in upPresenter. The returned CheckSummaryPresenter is the one the base class exposes
     * through getPresenter.
     */
    override fun createPresenter(): CheckSummaryPresenter {
        upPresenter = FollowFileSurgeryPresenter()
        upPresenter.createModule()
        upPresenter.bindView(this)
        return CheckSummaryPresenter()
    }

    /**
     * The layout must provide tvTitle, viewPager, tablayout and loEpt, which the methods above
     * look up by id.
     */
    override fun getLayout(): Int {
        return R.layout.aty_check_summary
    }
}
