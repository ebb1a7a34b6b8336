/*
 * Runs a patient search screen that switches between a history view of past queries and a results
 * view with a right-side filter drawer. Listeners change one shared PatientRequestBean and pass it
 * to MyPatientPresenter, and setPatientList fills the list from the reply. History requests go to
 * SearchPresenter, and setHisSearch rebuilds the tags. The isSearch and isFilter flags record the
 * active view, and doStatus redraws the header, the empty view and the btButton action from them,
 * so each path that changes a flag calls doStatus afterwards.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.adapter.FilterAdp
import com.quavaren.ajzxdoc.adapter.MyPatientListAdp
import com.quavaren.ajzxdoc.customview.tagView.TagView
import com.quavaren.ajzxdoc.iview.MyPatientView
import com.quavaren.ajzxdoc.iview.SearchView
import com.quavaren.ajzxdoc.ktbean.FilterBean
import com.quavaren.ajzxdoc.ktbean.request.PatientRequestBean
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean
import com.quavaren.ajzxdoc.presenter.MyPatientPresenter
import com.quavaren.ajzxdoc.presenter.SearchPresenter
import com.quavaren.ajzxdoc.utils.SPUtil

import kotlinx.android.synthetic.main.aty_search.*
import kotlinx.android.synthetic.main.empty_one_text.view.*

class SearchAty: BaseAty<SearchView, SearchPresenter>(), SearchView, MyPatientView {

    private lateinit var listAdp: MyPatientListAdp
    // True once a query or filter has run; doStatus shows results when it is set and history
    // otherwise.
    private var isSearch = false//正在搜索
    // Only switches the button label and colour to the filtered look, and only while isSearch is
    // also true.
    private var isFilter = false//是否筛选
    // One request object is reused for every query, page and filter call. Listeners change its
    // fields in place and set pageNum back to 1 whenever a new query replaces the list.
    private lateinit var patientRequstBean: PatientRequestBean
    private lateinit var myPatientPresenter: MyPatientPresenter

    override fun removeAll() {

    }

    override fun setTotal(num: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.aty_search
    }

    override fun logicStart() {

    }

    override fun initView() {
        patientRequstBean = PatientRequestBean(1, 20)

        initFilter()
        // Locking the drawer closed blocks swipe gestures, so the filter drawer opens only through
        // the btButton handler that doStatus installs.
        drawerLo.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        listAdp = MyPatientListAdp(datas)
        listView.adapter = listAdp
        eptView = inflate(R.layout.empty_one_text)
        eptView?.let {
            it.noti.text = "无匹配结果~"
        }
        // doStatus hides the empty view in the history state, so the no-match text appears only
        // after a query.
        listAdp.setEmptyView(eptView!!)
        // isSearch is still false here, so the screen starts in the history view and requests
        // history through presenter.getHis.
        doIsSearch()
    }

    private fun doIsSearch() {
        //是否正在搜索
        doStatus()
    }

    // Rebuilds the tags from scratch, so repeated history loads never duplicate tags.
    private fun notifyHis() {
        tagContainer.removeAllTags()
        hisSearch.forEach{
            tagContainer.addTag(it)
        }
    }

    override fun setListener() {
        // Requests the next page with the same name and filters; setPatientList appends because
        // pageNum is no longer 1.
        listAdp.loadMoreModule.setOnLoadMoreListener {
            patientRequstBean.pageNum++
            myPatientPresenter.get(this, patientRequstBean)
        }

        listAdp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, PatientSummaryAty::class.java)
            // position indexes datas directly, which stays in step with the adapter because
            // listAdp was built on this same list.
            intent.putExtra("archiveId", datas[position].archiveId)
            startActivity(intent)
        }

        // Returns to the initial state by clearing the text, both flags and every filter field,
        // then emptying the list. pageNum and patientName stay as they are until the next query
        // sets them.
        btLeft.setOnClickListener {
            etSearch.setText("")
            isFilter = false
            isSearch = false
            patientRequstBean.sex = null
            patientRequstBean.ageStage = null
            patientRequstBean.diseaseType = null
            patientRequstBean.operationFlag = null
            doStatus()
            datas.clear()
            listAdp.notifyDataSetChanged()
        }

        // Picking a history tag runs that text as a new search from page 1, but unlike the
        // keyboard search it does not save the text through SPUtil.
        tagContainer.setOnTagClickListener(object: TagView.OnTagClickListener{
            override fun onTagClick(position: Int, text: String) {
                etSearch.setText(text)
                patientRequstBean.pageNum = 1
                patientRequstBean.patientName = etSearch.text.toString()
                myPatientPresenter.get(this@SearchAty, patientRequstBean)
                isSearch = true
                doIsSearch()
            }

            override fun onTagLongClick(position: Int, text: String) {
            }

            override fun onTagCrossClick(position: Int) {
            }
        })

        etSearch.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action with non-empty text starts a query; empty input
                // leaves the screen unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.text.isNotEmpty()) {
                        patientRequstBean.pageNum = 1
                        patientRequstBean.patientName = etSearch.text.toString()
                        myPatientPresenter.get(this@SearchAty, patientRequstBean)
                        isSearch = true
                        SPUtil.saveSearch(etSearch.text.toString())
                        doIsSearch()
                        hideKeyboard(etSearch)
                    }
                }
                // Returning false lets the editor still apply its default handling of the action.
                return false
            }
        })

        btCancel.setOnClickListener {
            finish()
        }

        // Unselects every option in the four groups and nulls the filter fields, then reloads from
        // page 1 with the current name. The next request is sent without filters.
        btClearFilter.setOnClickListener {
            isFilter = false
            sexListdatas.forEach { it.isSelected = false }
            ageListdatas.forEach { it.isSelected = false }
            illListdatas.forEach { it.isSelected = false }
            sgListdatas.forEach { it.isSelected = false }
            sexAdp.notifyDataSetChanged()
            ageAdp.notifyDataSetChanged()
            illAdp.notifyDataSetChanged()
            sgAdp.notifyDataSetChanged()
            patientRequstBean.pageNum = 1

            patientRequstBean.sex = null
            patientRequstBean.ageStage = null
            patientRequstBean.diseaseType = null
            patientRequstBean.operationFlag = null
            myPatientPresenter.get(this@SearchAty, patientRequstBean)
            doStatus()
            // doStatus has just installed the handler for the current state; in the search state
            // this click closes the open drawer.
            btButton.performClick()
        }

        // Turns the drawer selections into request lists. Each list is replaced with a new empty
        // one, so a group with nothing selected is sent as an empty list, not as null as after
        // clearing.
        btFilter.setOnClickListener {
            isFilter = true
            isSearch = true
            // Runs before doStatus, so it uses the drawer-toggle handler already in place and
            // closes the open drawer.
            btButton.performClick()
            patientRequstBean.patientName = etSearch.text.toString()
            patientRequstBean.sex = arrayListOf()
            sexListdatas.forEach {
                if (it.isSelected)
                    // The option named 男 maps to 1, and any other selected sex option maps to 0.
                    patientRequstBean.sex?.add(if (it.name == "男") 1 else 0)
            }
            patientRequstBean.ageStage = arrayListOf()
            ageListdatas.forEach {
                if (it.isSelected) {
                    // The order of the tests matters. "41-65岁" also contains "65", so it must meet
                    // the "41" test first: it gives 2, while "65岁以上" gives 3.
                    if (it.name.startsWith("0"))
                        patientRequstBean.ageStage?.add(0)
                    else if (it.name.contains("18"))
                        patientRequstBean.ageStage?.add(1)
                    else if (it.name.contains("41"))
                        patientRequstBean.ageStage?.add(2)
                    else if (it.name.contains("65"))
                        patientRequstBean.ageStage?.add(3)
                }
            }
            patientRequstBean.diseaseType = arrayListOf()
            illListdatas.forEach {
                if (it.isSelected)
                    // Disease options carry the dictionary id set in initFilter; a missing id is
                    // sent as an empty string.
                    patientRequstBean.diseaseType?.add(it.id?:"")
            }
            patientRequstBean.operationFlag = arrayListOf()
            sgListdatas.forEach {
                if (it.isSelected)
                    patientRequstBean.operationFlag?.add(
                        if (it.name == "已手术")
                        1
                        else 0
                    )
            }
            patientRequstBean.pageNum = 1
            myPatientPresenter.get(this@SearchAty, patientRequstBean)
            doStatus()
        }
    }

    // Applies isSearch and isFilter to the header text, the icons, the visible buttons and the
    // btButton click action.
    private fun doStatus() {
        //当前状态是否在搜索  true:正在搜索完成  false:初始状态正在等待搜索
        if (isSearch) {
            eptView?.visibility = View.VISIBLE
            tagContainer.visibility = View.GONE
            tv1.text = "搜索结果"
            tvButton.setTextColor(resources.getColor(R.color.text_777))
            imgButton.setImageResource(R.mipmap.search_icon_gray)
            tvButton.text = "筛选"
            // In the search state btButton toggles the drawer: it closes it if open and otherwise
            // opens it on the right.
            btButton.setOnClickListener {
                if (drawerLo.isDrawerOpen(drawer)) {
                    drawerLo.closeDrawer(drawer)
                } else {
                    drawerLo.openDrawer(Gravity.RIGHT)
                }
            }
            btLeft.visibility = View.VISIBLE
            btCancel.visibility = View.GONE

            if (isFilter) {
                tvButton.text = "已筛选"
                tvButton.setTextColor(resources.getColor(R.color.textBlue))
                imgButton.setImageResource(R.mipmap.search_icon_blue)
            }
        } else {
            btLeft.visibility = View.GONE
            btCancel.visibility = View.VISIBLE
            eptView?.visibility = View.GONE
            tagContainer.visibility = View.VISIBLE
            tv1.text = "历史搜索"
            imgButton.setImageResource(R.mipmap.search_icon_delete)
            tvButton.text = ""
            // In the history state the same button calls clear on myPatientPresenter instead of
            // toggling the drawer.
            btButton.setOnClickListener {
                myPatientPresenter.clear(this)
            }
            // Each return to the history state requests the history again.
            presenter?.getHis(this)
        }
    }

    private lateinit var sexAdp: FilterAdp
    private lateinit var ageAdp: FilterAdp
    private lateinit var illAdp: FilterAdp
    private lateinit var sgAdp: FilterAdp

    private val sexListdatas = arrayListOf<FilterBean>()
    private val ageListdatas = arrayListOf<FilterBean>()
    private val illListdatas = arrayListOf<FilterBean>()
    private val sgListdatas = arrayListOf<FilterBean>()

    // Builds the four option groups as three-column grids. btFilter reads the names and order set
    // here to build the request codes.
    private fun initFilter() {
        with (sexListdatas) {
            add(FilterBean("男", false))
            add(FilterBean("女", false))
        }
        sexAdp = FilterAdp(sexListdatas)
        sexList.adapter = sexAdp
        sexList.layoutManager = GridLayoutManager(this, 3)

        with (ageListdatas) {
            add(FilterBean("0-17岁", false))
            add(FilterBean("18-40岁", false))
            add(FilterBean("41-65岁", false))
            add(FilterBean("65岁以上", false))
        }
        ageAdp = FilterAdp(ageListdatas)
        ageList.adapter = ageAdp
        ageList.layoutManager = GridLayoutManager(this, 3)

        // Disease options are taken from Constant.dList when initView runs, and each keeps its
        // dictDiseaseId for the request.
        for (i in Constant.dList) {
            illListdatas.add(FilterBean(i.diseaseMessage?:"", false, i.dictDiseaseId))
        }
        illAdp = FilterAdp(illListdatas)
        illList.adapter = illAdp
        illList.layoutManager = GridLayoutManager(this, 3)

        with (sgListdatas) {
            add(FilterBean("已手术", false))
            add(FilterBean("未手术", false))
        }
        sgAdp = FilterAdp(sgListdatas)
        surgeryList.adapter = sgAdp
        surgeryList.layoutManager = GridLayoutManager(this, 3)
    }

    private var eptView: View? = null

    //历史
    private val hisSearch = arrayListOf<String>()

    //患者列表
    private val datas = arrayListOf<PatientListBean.Content>()

    // Replaces the stored history with the given list and redraws the tags.
    override fun setHisSearch(history: ArrayList<String>) {
        hisSearch.clear()
        hisSearch.addAll(history)
        notifyHis()
    }

    // Requests the history again so the tags reflect the clear.
    override fun clearSucess() {
        Toast("清除成功")
        presenter?.getHis(this)
    }

    override fun bindView(): SearchView {
        return this
    }

    // Builds and binds the patient-list presenter that every listener uses, then returns the base
    // class's default SearchPresenter.
    override fun createPresenter(): SearchPresenter? {
        myPatientPresenter = MyPatientPresenter()
        myPatientPresenter.createModule()
        myPatientPresenter.bindView(this)
        return super.createPresenter()
    }

    // Page 1 replaces the list, and later pages append to it. An empty page ends load-more. A null
    // list leaves the data unchanged and still marks loading complete, because a null size is not
    // equal to 0.
    override fun setPatientList(list: ArrayList<PatientListBean.Content>?) {
        if (patientRequstBean.pageNum == 1) {
            datas.clear()
        }
        list?.let {
            datas.addAll(it)
        }
        // Sets the flag on every row, including rows from earlier pages.
        datas.forEach { it.search = 1 }
        listAdp.notifyDataSetChanged()
        if (list?.size == 0) {
            listAdp.loadMoreModule.loadMoreEnd()
        } else {
            listAdp.loadMoreModule.loadMoreComplete()
        }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Delegates to the MyPatientView default implementation of noRight.
    override fun noRight(id: Int) {
        super<MyPatientView>.noRight(id)
    }
}
