/*
 * Hosts one workbench service screen as a swipeable set of ServiceFragment pages under a tab
 * strip, choosing the title, the right button, the pages and the tab labels from the integer
 * "type" passed in the intent. initView builds the fragment list and a parallel titles list in the
 * same order, hands the fragments to ServicePagerAdp and feeds the titles to a CommonNavigator,
 * which the page-change listener keeps in step with the ViewPager. Search, the right button,
 * returning from a settings screen, resuming and picking a date in the side drawer all reach the
 * visible page the same way: they cast fgms[viewPager.currentItem] to ServiceFragment and ask it
 * to reload. The presenter pushes data back through setTimes and setTab, and the search text is
 * held in the companion field onlinePatientName.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.ExpertFaceTimeAdp
import com.quavaren.ajzxdoc.adapter.ServicePagerAdp
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.fragments.ServiceFragment
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.iview.ServeTabView
import com.quavaren.ajzxdoc.ktbean.response.ConsultTabNum
import com.quavaren.ajzxdoc.ktbean.response.ExpertDocAllTimeBean
import com.quavaren.ajzxdoc.presenter.ServeTabPresenter
import com.quavaren.ajzxdoc.utils.Utils
import kotlinx.android.synthetic.main.aty_serve.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Acts as its own ServeTabView, because bindView returns this, so the presenter's callbacks such
 * as setTimes land on this activity.
 */
class ServeTabAty : BaseAty<ServeTabView, ServeTabPresenter>(), ServeTabView {
    /**
     * Function code read from the intent in initView, and every branch below compares against it.
     * A code that matches no branch leaves the title blank and adds no pages.
     */
    private var type = WorkRoomFunctionEnum.ONLINE_CONSULTATION.code
    /**
     * Index of the page to open first, taken from the "cp" extra, with 0 as the default.
     */
    private var cp = 0
    /**
     * Date chosen in the time drawer. It is null until a row is picked, and it becomes null again
     * when the picked row's entry is the null that setTimes places at index 0.
     */
    var expertTime: String? = null

    /**
     * Tab labels, index-aligned with fgms. The navigator's getCount returns the size of this list.
     */
    internal val titles = ArrayList<String>()
    private val fgms = ArrayList<Fragment>()
    /**
     * Backing list of the drawer adapter, in which setTimes keeps a null first entry ahead of the
     * fetched times.
     */
    private val datas = ArrayList<ExpertDocAllTimeBean?>()
    
    private lateinit var servicePagerAdp: ServicePagerAdp
    private lateinit var timeAdp: ExpertFaceTimeAdp

    /**
     * Counts shown in brackets on the online-consultation tabs. They stay 0 until setTab receives
     * a non-null ConsultTabNum.
     */
    private var consultWait: Int = 0
    private var consultGoing: Int = 0
    private var consultCancel: Int = 0
    private var consultFinish: Int = 0

    override fun initView() {
        // No type adds more than four pages, so a limit of 11 keeps every page alive on both sides
        // and switching tabs never destroys a fragment.
        viewPager.offscreenPageLimit = 11
        type = intent.getIntExtra("type", WorkRoomFunctionEnum.ONLINE_CONSULTATION.code)
        cp = intent.getIntExtra("cp", 0)
        // Locked closed stops the user from swiping the drawer open, but the right button can
        // still open it with openDrawer.
        drawerLo.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        tvTitle.text =
            when (type) {
                WorkRoomFunctionEnum.ONLINE_CONSULTATION.code -> "在线咨询"
                WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code -> "名家面对面"
                WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code -> "报告解读"
                WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code -> "随访管理"
                WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code -> "多学科会诊"
                else -> ""
            }
        // Only the three types that open a settings screen get a label here, and the experts
        // branch replaces its empty label further down.
        btRight.text = when (type) {
            WorkRoomFunctionEnum.ONLINE_CONSULTATION.code -> "设置"
            WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code ->"设置"
            WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code-> "设置"
            WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code -> ""
            WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code -> ""
            else -> ""
        }
        if (type == WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code) {
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code, 0))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code, 1))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code, 2))
            titles.add("全部")
            titles.add("待咨询")
            titles.add("已咨询")
        } else if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
            // The second argument does not match the tab position: tab 2 is built with 4 and tab 3
            // with 3, so titles line up with these fragments by position, not by number. Each page
            // also receives the optional archiveId extra.
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.ONLINE_CONSULTATION.code, 1, intent.getStringExtra("archiveId")))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.ONLINE_CONSULTATION.code, 2, intent.getStringExtra("archiveId")))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.ONLINE_CONSULTATION.code, 4, intent.getStringExtra("archiveId")))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.ONLINE_CONSULTATION.code, 3, intent.getStringExtra("archiveId")))
            // The search bar is shown only when no archiveId was passed.
            if (intent.getStringExtra("archiveId") == null) loSearch.visibility =
                View.VISIBLE else loSearch.visibility =
                View.GONE
            titles.add("待回复")
            titles.add("进行中")
            titles.add("已取消")
            titles.add("已完成")
        } else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code) {
            btRight.text = "时间筛选"
            // timeAdp and the drawer list are set up only in this branch, and getExpertTimes is
            // requested only from here as well.
            timeAdp = ExpertFaceTimeAdp(datas)
            drawerList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            drawerList.setAdapter(timeAdp)
            val headerView = inflatLayout(R.layout.expert_all_time_header, this)
            headerView.findViewById<ImageView>(R.id.btClose).setOnClickListener {
                drawerLo.closeDrawer(drawerList)
            }
            timeAdp.addHeaderView(headerView)
            // A picked row stores its date, tells the visible page to reload with refreshList2,
            // closes the drawer and redraws the list. Because datas[position] is read with ?., a
            // null entry gives a null expertTime.
            timeAdp.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                expertTime = datas[position]?.date
                (fgms[viewPager.currentItem] as ServiceFragment).refreshList2()
                drawerLo.closeDrawer(drawerList)
                adapter.notifyDataSetChanged()
            })
            // The times arrive later through setTimes. presenter is nullable, so nothing is
            // requested when it is absent.
            presenter?.getExpertTimes()
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code, 0))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code, 1))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code, 2))
            titles.add("已预约")
            titles.add("已面诊")
            titles.add("已取消")
        } else if (type == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code) {
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code, 0))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code, 1))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code, 2))
            titles.add("全部记录")
            titles.add("待解读")
            titles.add("已解读")
        }else if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
            // Pages are built with 4, 1 and 2 in that order, and they match the three labels below
            // by position.
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code, 4))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code, 1))
            fgms.add(ServiceFragment.getIns(WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code, 2))
            titles.add("待审核")
            titles.add("随访中")
            titles.add("等待中")
        }
        // The adapter receives this same fgms list, so the order in which fragments were added
        // above sets the page order.
        servicePagerAdp = ServicePagerAdp(supportFragmentManager, fgms, type)
        viewPager.setAdapter(servicePagerAdp)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: TransitionPagerTitleView =
                    TransitionPagerTitleView(context)
                // Online-consultation labels come from getTabTitle so they carry the counts, while
                // every other type uses titles directly.
                simplePagerTitleView.setText(if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) getTabTitle(
                    index
                ) else titles[index])
                simplePagerTitleView.setTextSize(15f)
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"))
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.textBlue))
                // Tapping a title moves the pager, and the page-change listener then updates the
                // strip.
                simplePagerTitleView.setOnClickListener { viewPager.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 38dp width set next, not at the
                // width of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setLineWidth(Utils.dp2px(38f).toFloat())
                indicator.setLineHeight(Utils.dp2px(3f).toFloat())
                indicator.setColors(resources.getColor(R.color.textBlue))
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the strip instead of letting them scroll.
        commonNavigator.setAdjustMode(true)
        tabLayout.setNavigator(commonNavigator)
        // The strip is not bound to the pager, so every pager event is forwarded to it here.
        // Selecting a page also calls logicStart on that page's fragment.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                tabLayout.onPageSelected(position)
                (fgms[position] as ServiceFragment).logicStart()
            }

            override fun onPageScrollStateChanged(state: Int) {
                tabLayout.onPageScrollStateChanged(state)
            }
        })
        // ViewPager clamps cp into the valid range, so cp = 5 with three pages opens the last
        // page.
        viewPager.setCurrentItem(cp)
    }

    /**
     * Maps a tab position to a label for two types, and any other type or position returns an
     * empty string. For example, consultWait = 3 gives position 0 its label followed by (3).
     */
    internal fun getTabTitle(p: Int): String {
        var tab = ""
        if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
            when (p) {
                0 -> tab = "待回复($consultWait)"
                1 -> tab = "进行中($consultGoing)"
                2 -> tab = "已取消($consultCancel)"
                3 -> tab = "已完成($consultFinish)"
            }
        } else if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
            when (p) {
                0 -> tab = "待审核"
                1 -> tab = "随访中"
                2 -> tab = "等待中"
            }
        }
        return tab
    }

    override fun logicStart() {
        if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {

        }
    }

    /**
     * onlinePatientName lives in the companion and outlives this instance, so it is reset here
     * when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        onlinePatientName = null
    }

    override fun getLayout(): Int {
        return R.layout.aty_serve
    }

    override fun setListener() {
        // On the keyboard's search action, stores the typed text in onlinePatientName and reloads
        // the visible page. Returning false leaves the action unconsumed, so default handling
        // still runs.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onlinePatientName= etSearch.text.toString() + ""
                (fgms[viewPager.currentItem] as ServiceFragment).refreshList()
            }
            false
        }
        // Empties the field and the shared name before asking the visible page to refreshOnline.
        btClear.setOnClickListener {
            etSearch.setText("")
            onlinePatientName = null
            (fgms[viewPager.currentItem] as ServiceFragment).refreshOnline()
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear button is shown only while the field holds text.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.length == 0) {
                    btClear.visibility = View.GONE
                } else {
                    btClear.visibility = View.VISIBLE
                }
            }
        })
        // Setting a listener makes this view clickable, so taps on it are consumed there.
        loNoRoot.setOnClickListener {
        }
        // Four types open a settings screen with ACTIVITY_REFRESH so that onActivityResult can
        // reload the page. The experts type toggles the right-hand drawer instead.
        btRight.setOnClickListener {
            if (type == WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code) {
                val intent = Intent(this@ServeTabAty, MultiDocSettingAty::class.java)
                startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
            } else if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
                val intent = Intent(this@ServeTabAty, OnlineSettingsAty::class.java)
                startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
            } else if (type == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code) {
                val intent = Intent(this@ServeTabAty, AiSettingAty::class.java)
                startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
            } else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code) {
                if (drawerLo.isDrawerOpen(drawerList)) drawerLo.closeDrawer(drawerList) else drawerLo.openDrawer(
                    Gravity.RIGHT
                )
            } else if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
                val intent = Intent(this@ServeTabAty, RemoteManagerManagerSettingsAty::class.java)
                startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
            }
        }
    }

    override fun setTimes(times: ArrayList<ExpertDocAllTimeBean>) {
        // Replaces the list wholesale and keeps the leading null at index 0 on every call, so two
        // fetched times leave datas holding three entries.
        datas.clear()
        datas.add(null)
        datas.addAll(times)
        timeAdp.notifyDataSetChanged()
    }

    override fun onResume() {
        // Reloads the visible page every time the activity returns to the foreground.
        super.onResume()
        (fgms[viewPager.currentItem] as ServiceFragment).refreshList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and only an OK result for ACTIVITY_REFRESH
        // reloads the visible page.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == Constant.ACTIVITY_REFRESH) {
            (fgms[viewPager.currentItem] as ServiceFragment).refreshList()
        }
    }

    override fun bindView(): ServeTabView {
        return this
    }

    /**
     * A null argument leaves the counts unchanged. Otherwise each missing count becomes 0, and
     * notifyDataSetChanged makes the navigator rebuild its title views, which calls getTabTitle
     * again with the new numbers.
     */
    fun setTab(consultTabNum: ConsultTabNum?) {
        if (consultTabNum != null) {
            this.consultWait = consultTabNum.waitReplyCount ?: 0
            this.consultGoing = consultTabNum.inProgressCount ?: 0
            this.consultCancel = consultTabNum.cancelCount ?: 0
            this.consultFinish = consultTabNum.completeCount ?: 0
            tabLayout.getNavigator().notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Search text held in the companion, so there is a single value for the whole process. The
         * search action sets it, and the clear button and onDestroy clear it.
         */
        var onlinePatientName: String? = null
    }
}
