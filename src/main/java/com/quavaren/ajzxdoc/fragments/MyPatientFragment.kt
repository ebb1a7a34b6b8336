/*
 * Shows a paged patient list with pull-to-refresh, load-more and a right-side filter drawer, and
 * serves as the MyPatientView whose callbacks render results. A single request bean holds the page
 * number and filter lists. Refresh, filter and clear reset its page to 1 and load-more increments
 * it, then each asks the presenter for that page. setPatientList and setTotal render successful
 * results, while noRight and removeAll swap the empty view, hide the search, filter and count
 * controls and wipe both filters and rows. initView must run before the listeners and the first
 * request because it creates the adapters they use.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseFragment
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FilterAdp
import com.quavaren.ajzxdoc.adapter.MyPatientListAdp
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.atys.PatientSummaryAty
import com.quavaren.ajzxdoc.atys.SearchAty
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MyPatientView
import com.quavaren.ajzxdoc.ktbean.FilterBean
import com.quavaren.ajzxdoc.ktbean.request.PatientRequestBean
import com.quavaren.ajzxdoc.ktbean.response.MrDiseaseResponse
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean
import com.quavaren.ajzxdoc.presenter.MyPatientPresenter

class MyPatientFragment : BaseFragment<MyPatientView, MyPatientPresenter>(), MyPatientView {
    override fun bindView(): MyPatientView = this
    /**
     * Rows bound to the list adapter. Item clicks read archiveId from it by position, so it must
     * stay in step with what the adapter displays.
     */
    private val datas = arrayListOf<PatientListBean.Content>()
    private lateinit var adp: MyPatientListAdp
    /**
     * True only after the filter button is applied. doStatus reads it to label btRight, and clear,
     * noRight and removeAll reset it to false.
     */
    private var isFilter = false
    /**
     * Chip lists for the four filter groups. Each FilterBean's isSelected flag is what the filter
     * button reads to build the request.
     */
    private val sexListdatas = arrayListOf<FilterBean>()
    private val ageListdatas = arrayListOf<FilterBean>()
    private val illListdatas = arrayListOf<FilterBean>()
    private val sgListdatas = arrayListOf<FilterBean>()

    private lateinit var sexAdp: FilterAdp
    private lateinit var ageAdp: FilterAdp
    private lateinit var illAdp: FilterAdp
    private lateinit var sgAdp: FilterAdp

    private var realName: String? = null
    /**
     * One request object reused for every call, created with arguments 1 and 20. Refresh,
     * load-more, filter and clear change its page and filter fields in place, so each request
     * carries the current filters.
     */
    private val patientRequstBean by lazy {
      PatientRequestBean(1, 20)
    }

    override fun getContentId(): Int = R.layout.fgm_mypatient

    override fun initView() {
        adp = MyPatientListAdp(datas)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
        initFilter()

        // Locks the drawer closed so it cannot be swiped open. It opens only through btRight's
        // openDrawer call.
        rootView.findViewById<DrawerLayout>(R.id.drawerLo).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // context!! throws if the fragment is not attached when this runs.
        adp.addFooterView(context!!.inflate(R.layout.lo_bt_dv))
        rootView.findViewById<SpringView>(R.id.spView).run {
            header = DefaultHeader(this@MyPatientFragment.context)
        }
        // The first empty view reads "no patients". setPatientList, noRight and removeAll later
        // replace it with views they inflate themselves.
        eptView = LayoutInflater.from(context).inflate(R.layout.empty_one_text, null).apply {
            findViewById<TextView>(R.id.noti).text = "没有病人"
        }
        adp.setEmptyView(eptView)
    }

    /**
     * Holds whichever empty view was last inflated and handed to the adapter.
     */
    private lateinit var eptView: View
    private fun initFilter() {
        //性别
        sexListdatas.add(FilterBean("男", false))
        sexListdatas.add(FilterBean("女", false))

        sexAdp = FilterAdp(sexListdatas)
        rootView.findViewById<RecyclerView>(R.id.sexList).adapter = sexAdp
        // Each filter group is shown as a three-column chip grid.
        rootView.findViewById<RecyclerView>(R.id.sexList).layoutManager = GridLayoutManager(context, 3)
        //年龄段
        ageListdatas.add(FilterBean("0-17岁", false))
        ageListdatas.add(FilterBean("18-40岁", false))
        ageListdatas.add(FilterBean("41-65岁", false))
        ageListdatas.add(FilterBean("65岁以上", false))

        ageAdp = FilterAdp(ageListdatas)
        rootView.findViewById<RecyclerView>(R.id.ageList).adapter = ageAdp
        rootView.findViewById<RecyclerView>(R.id.ageList).layoutManager = GridLayoutManager(context, 3)

        //疾病
        illAdp = FilterAdp(illListdatas)
        rootView.findViewById<RecyclerView>(R.id.illList).adapter = illAdp
        rootView.findViewById<RecyclerView>(R.id.illList).layoutManager = GridLayoutManager(context, 3)

        // On success, replaces the shared Constant.dList with the response (an empty list if null)
        // and appends one chip per disease. Each chip uses dictDiseaseId as its id, which the
        // filter button later sends as diseaseType. A null diseaseMessage shows as an empty label.
        Api.mrDiseases()?.subscribe(object : CustomAction<ArrayList<MrDiseaseResponse>>(context!!, true) {
            override fun httpSuccess(t: ArrayList<MrDiseaseResponse>?) {
                Constant.dList.clear()
                Constant.dList.addAll(t ?: arrayListOf<MrDiseaseResponse>())
                Constant.dList.forEach {
                    illListdatas.add(FilterBean(it.diseaseMessage ?: "", false, it.dictDiseaseId))
                }
                illAdp.notifyDataSetChanged()
            }
        })

        //手术
        sgListdatas.add(FilterBean("已手术", false))
        sgListdatas.add(FilterBean("未手术", false))

        sgAdp = FilterAdp(sgListdatas)
        rootView.findViewById<RecyclerView>(R.id.surgeryList).adapter = sgAdp
        rootView.findViewById<RecyclerView>(R.id.surgeryList).layoutManager = GridLayoutManager(context, 3)

    }

    override fun logicStart() {
        // Logs the current request as JSON under the "okgo" tag before loading the first page.
        logs("患者" + toJsonStr(patientRequstBean) + "------------", "okgo")
        presenter?.get(context!!, patientRequstBean)

    }

    override fun setListener() {
        // Advances to the next page. Because pageNum is no longer 1, setPatientList appends the
        // new rows instead of clearing the list.
        adp.loadMoreModule.setOnLoadMoreListener {
            patientRequstBean.pageNum += 1
            presenter?.get(context!!, patientRequstBean)
        }
        rootView.findViewById<RecyclerView>(R.id.listView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager.
                // Any other manager throws ClassCastException.
                var layoutManager = recyclerView.layoutManager as LinearLayoutManager
                //获取第一个可见view的位置
                val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The back-to-top button shows once the first fully visible row is past index 1.
                // For example, index 2 shows it, while 0, 1 or -1 (no row fully visible) hides it.
                if (firstItemPosition > 1) {
                    rootView.findViewById<RelativeLayout>(R.id.btUpTpTop).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<RelativeLayout>(R.id.btUpTpTop).visibility = View.GONE
                }
            }
        })

        rootView.findViewById<SpringView>(R.id.spView).setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // Pull-down resets to page 1, so setPatientList drops the old rows before adding
                // the fresh ones.
                patientRequstBean.pageNum = 1
                presenter?.get(context!!, patientRequstBean)
            }

            override fun onLoadmore() {
                // SpringView's own load-more also advances the page, the same way the adapter's
                // listener does.
                patientRequstBean.pageNum += 1
                presenter?.get(context!!, patientRequstBean)
            }
        })
        rootView.findViewById<RelativeLayout>(R.id.btUpTpTop).setOnClickListener {
            rootView.findViewById<RecyclerView>(R.id.listView).scrollToPosition(0)
            rootView.findViewById<RelativeLayout>(R.id.btUpTpTop).visibility = View.GONE

        }

        rootView.findViewById<TextView>(R.id.btRight).setOnClickListener {

            // Toggles the filter drawer: it closes the drawer if open, otherwise opens the
            // right-edge drawer. Clear and filter reuse this through performClick to close it.
            if (rootView.findViewById<DrawerLayout>(R.id.drawerLo).isDrawerOpen(rootView.findViewById<NestedScrollView>(R.id.drawer))) {
                rootView.findViewById<DrawerLayout>(R.id.drawerLo).closeDrawer(rootView.findViewById<NestedScrollView>(R.id.drawer))
            } else {
                rootView.findViewById<DrawerLayout>(R.id.drawerLo).openDrawer(Gravity.RIGHT)
            }
        }

        rootView.findViewById<TextView>(R.id.btSearch).setOnClickListener {
            startActivity(Intent(context, SearchAty::class.java))
        }

        adp.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(context, PatientSummaryAty::class.java).apply {
                // position indexes datas, and the row's archiveId is passed to the summary screen
                // as an extra.
                putExtra("archiveId", datas[position].archiveId)
            })
        }
        rootView.findViewById<ImageView>(R.id.btHelp).setOnClickListener {
            view!!.findViewById<TextView>(R.id.tvHelp).visibility = View.VISIBLE
            // Hides the help text 2000 ms later. Safe calls are used because the fragment's view
            // may be gone by then.
            view!!.findViewById<TextView>(R.id.tvHelp).postDelayed({
                view?.findViewById<TextView>(R.id.tvHelp)?.visibility = View.GONE
            }, 2000)
        }
        // Deselects every chip, sets all filter fields to null and reloads page 1. doStatus then
        // restores the unfiltered label, and performClick on btRight closes the still-open drawer.
        rootView.findViewById<TextView>(R.id.btClearFilter).setOnClickListener {
            isFilter = false
            sexListdatas.forEach {
                it.isSelected = false
            }
            ageListdatas.forEach {
                it.isSelected = false
            }
            illListdatas.forEach {
                it.isSelected = false
            }
            sgListdatas.forEach {
                it.isSelected = false
            }
            sexAdp.notifyDataSetChanged()
            ageAdp.notifyDataSetChanged()
            illAdp.notifyDataSetChanged()
            sgAdp.notifyDataSetChanged()
            patientRequstBean.pageNum = 1
            patientRequstBean.ageStage = null
            patientRequstBean.diseaseType = null
            patientRequstBean.operationFlag = null
            patientRequstBean.sex = null
            presenter?.get(context!!, patientRequstBean)
            doStatus()
            rootView.findViewById<TextView>(R.id.btRight).performClick()
        }

        rootView.findViewById<TextView>(R.id.btFilter).setOnClickListener {
            isFilter = true
            // Each filter list is rebuilt from scratch. A group with nothing selected is sent as
            // an empty list, whereas clear sets it to null.
            patientRequstBean.sex = arrayListOf()
            sexListdatas.forEach {
                if (it.isSelected) {
                    // "男" (male) maps to 1, and any other selected sex chip maps to 0.
                    patientRequstBean.sex?.add(if (it.name == "男") 1 else 0)
                }
            }
            patientRequstBean.ageStage = arrayListOf()
            ageListdatas.forEach {
                if (it.isSelected) {
                    // Age chips map to stage codes by substring: "0-17岁" gives 0 and "18-40岁"
                    // gives 1. The order matters because "41-65岁" contains both "41" and "65" and
                    // must hit the 41 branch to get 2, while "65岁以上" falls through to 3.
                    if (it.name.contains("17")) {
                        patientRequstBean.ageStage?.add(0)
                    } else if (it.name.contains("18")) {
                        patientRequstBean.ageStage?.add(1)
                    } else if (it.name.contains("41")) {
                        patientRequstBean.ageStage?.add(2)
                    } else if (it.name.contains("65")) {
                        patientRequstBean.ageStage?.add(3)
                    }
                }
            }
            patientRequstBean.diseaseType = arrayListOf()
            illListdatas.forEach {
                if (it.isSelected) {
                    // Selected disease chips add their ids, and a chip with a null id sends "".
                    patientRequstBean.diseaseType?.add(it.id ?: "")
                }
            }

            patientRequstBean.operationFlag = arrayListOf()
            sgListdatas.forEach {
                if (it.isSelected) {
                    // "已手术" (operated) maps to 1, and the other surgery chip maps to 0.
                    patientRequstBean.operationFlag?.add(if (it.name == "已手术") 1 else 0)
                }
            }
            patientRequstBean.pageNum = 1
            presenter?.get(context!!, patientRequstBean)

            // Closes the drawer, then doStatus shows the filtered label because isFilter is now
            // true.
            rootView.findViewById<TextView>(R.id.btRight).performClick()
            doStatus()

        }
    }

    /**
     * Chooses btRight's label from isFilter: "已筛选" (filtered) when set, "筛选" (filter) otherwise.
     */
    fun doStatus() {

        if (isFilter) {
            rootView.findViewById<TextView>(R.id.btRight).text = "已筛选"
        } else {
            rootView.findViewById<TextView>(R.id.btRight).text = "筛选"
        }
    }

    override fun setTotal(num: Int) {
        // Shows the count in parentheses, for example 35 becomes "(35)".
        rootView.findViewById<TextView>(R.id.tvNum).text = "($num)"
    }

    override fun setPatientList(datas: ArrayList<PatientListBean.Content>?) {
        // Stops the refresh and load animations before rows change.
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        // Page 1 means a refresh, filter or clear, so old rows are dropped. Later pages append.
        if (patientRequstBean.pageNum == 1) {
            this.datas.clear()
        }
        datas?.let {
            this@MyPatientFragment.datas.addAll(datas)
        }
        adp.notifyDataSetChanged()
        if (patientRequstBean.pageNum == 1) {
            // On the first page, turns off automatic load-more when the rows do not fill the
            // screen.
            adp.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        // An empty page marks load-more as ended. A null or non-empty page only completes the
        // current load, so more can still be requested.
        if (datas != null && datas.size == 0) {
            adp.loadMoreModule.loadMoreEnd()
        } else {
            adp.loadMoreModule.loadMoreComplete()
        }
        // Swaps in a "暂无数据" (no data) empty view for empty results. It also re-shows the search,
        // filter and count controls that noRight or removeAll may have hidden.
        eptView = LayoutInflater.from(context).inflate(R.layout.empty_one_text, null).apply {
            findViewById<TextView>(R.id.noti).text = "暂无数据"
        }
        adp.setEmptyView(eptView)
        rootView.findViewById<TextView>(R.id.btSearch).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.btRight).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tvNum).visibility = View.VISIBLE

    }

    /**
     * Code 402 sets the empty text to "等待审核" (awaiting review) and 401 sets it to "审核被拒绝" (review
     * rejected). Any other code keeps the layout's default text. The rest hides the controls and
     * clears filters and rows like removeAll, and any exception is logged under "okgo" and
     * swallowed.
     */
    override fun noRight(code: Int) {
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        try {
            eptView = LayoutInflater.from(context).inflate(R.layout.empty_one_text, null)
            if (code == 402) {
                eptView.findViewById<TextView>(R.id.noti).text = "等待审核"

            } else if (code == 401) {
                eptView.findViewById<TextView>(R.id.noti).text = "审核被拒绝"
            }
            adp.setEmptyView(eptView)
            rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
            rootView.findViewById<TextView>(R.id.btSearch).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.btRight).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tvNum).visibility = View.GONE

            isFilter = false
            patientRequstBean.ageStage = null
            patientRequstBean.diseaseType = null
            patientRequstBean.operationFlag = null
            patientRequstBean.sex = null
            sexListdatas.forEach {
                it.isSelected = false
            }
            ageListdatas.forEach {
                it.isSelected = false
            }
            illListdatas.forEach {
                it.isSelected = false
            }
            sgListdatas.forEach {
                it.isSelected = false
            }
            sexAdp.notifyDataSetChanged()
            ageAdp.notifyDataSetChanged()
            illAdp.notifyDataSetChanged()
            sgAdp.notifyDataSetChanged()
            doStatus()
            datas.clear()
            adp.notifyDataSetChanged()
        } catch (e: Exception) {
            logs("--错误" + e.toString(), "okgo")
            e.printStackTrace()
        }

    }

    override fun removeAll() {
        // The not-logged-in empty view's button opens LoginAty. The controls are then hidden and
        // the filters reset.
        eptView = LayoutInflater.from(context).inflate(R.layout.patient_notlogin, null)
        eptView.findViewById<TextView>(R.id.btn).setOnClickListener {
            startActivity(Intent(context, LoginAty::class.java))
        }
        adp.setEmptyView(eptView)
        rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        rootView.findViewById<TextView>(R.id.btSearch).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.btRight).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tvNum).visibility = View.GONE
        isFilter = false
        patientRequstBean.ageStage = null
        patientRequstBean.diseaseType = null
        patientRequstBean.operationFlag = null
        patientRequstBean.sex = null
        sexListdatas.forEach {
            it.isSelected = false
        }
        ageListdatas.forEach {
            it.isSelected = false
        }
        illListdatas.forEach {
            it.isSelected = false
        }
        sgListdatas.forEach {
            it.isSelected = false
        }
        sexAdp.notifyDataSetChanged()
        ageAdp.notifyDataSetChanged()
        illAdp.notifyDataSetChanged()
        sgAdp.notifyDataSetChanged()
        doStatus()
        // Clearing the rows and notifying lets the adapter show the empty view set above.
        datas.clear()
        adp.notifyDataSetChanged()
    }

    /**
     * Does nothing on this screen.
     */
    override fun clearSucess() {

    }

}
