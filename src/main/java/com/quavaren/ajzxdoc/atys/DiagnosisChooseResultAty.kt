/*
 * Shows a searchable, paged list of ill types that the user can tick several of, then sends the
 * ticked ones back through EventBus and closes. The search box, the clear-text watcher and
 * load-more all share page and name, so each fetch continues the current query. setIllTypes merges
 * each returned page into datas, which both the adapter and the save button read. Selection is
 * stored on the row objects themselves.
 */
package com.quavaren.ajzxdoc.atys

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisIllTypesAdp
import com.quavaren.ajzxdoc.event.SaveDiagnosisEvent
import com.quavaren.ajzxdoc.iview.DiagnosisRecordView
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.response.IllTypeResponse
import com.quavaren.ajzxdoc.presenter.DiagnosisRecordPresenter

import kotlinx.android.synthetic.main.aty_diagnosis_choose_result.*

import org.greenrobot.eventbus.EventBus

/**
 * 选择诊断结果
 */
class DiagnosisChooseResultAty : BaseAty<DiagnosisRecordView, DiagnosisRecordPresenter>(),
    DiagnosisRecordView {
    private lateinit var adp: DiagnosisIllTypesAdp
    private val datas = ArrayList<IllTypeResponse.Content>()
    private var page = 1
    private var pageSize = 20
    private var name = ""

    /**
     * The adapter is built over datas itself, so later changes to datas only need a notify call to
     * show.
     */
    override fun initView() {
        tvTitle.text =
            "选择诊断结果"
        adp = DiagnosisIllTypesAdp(datas)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adp
    }

    override fun logicStart() {
        presenter?.getList(page, pageSize, name)
    }

    /**
     * The page argument decides whether the list is replaced or extended. A result of null is
     * ignored entirely.
     */
    override fun setIllTypes(illtyps: IllTypeResponse?, page: Int) {
        illtyps?.let {
            if (page == 1) {
                datas.clear()
            }
            // Null content is treated as an empty page.
            datas.addAll(it.content ?: ArrayList())
            adp.notifyDataSetChanged()

            // An empty page marks the end, so the load-more footer stops asking for more. For
            // example, page 3 with no rows calls loadMoreEnd.
            if (illtyps.content.isNullOrEmpty()) {
                adp.loadMoreModule.loadMoreEnd()
            } else {
                adp.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun setListener() {
        etName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {//判断是否是搜索
                        // Resetting to page 1 makes setIllTypes replace the list instead of
                        // appending to it.
                        page = 1
                        name = etName.text.toString()
                        presenter?.getList(page, pageSize, name)
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false
            }
        })
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only clearing the box refetches. Typing alone waits for the search key.
                // Load-more is turned back on because an earlier empty page may have ended it.
                if (s.isNullOrEmpty()) {
                    name = ""
                    page = 1
                    adp.loadMoreModule.isEnableLoadMore = true
                    presenter?.getList(page, pageSize, name)
                }
            }

        })
        adp.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request and the current name is kept, so paging
            // stays within the active search.
            page++
            presenter?.getList(page, pageSize, name)
        }
        btSave.setOnClickListener {
            //保存选择数据并通过EventBus传送
            val modles = ArrayList<SavePrescriptionRequest.DiagnosisModel>()
            // Only rows whose flag is exactly true are sent. Rows removed by a page-1 reload are
            // no longer in datas, so their ticks are lost.
            datas.filter { it.isSelect == true }.forEach {
                modles.add(
                    SavePrescriptionRequest.DiagnosisModel(
                        it.code,
                        it.icdId,
                        it.name
                    )
                )
            }
            EventBus.getDefault().post(SaveDiagnosisEvent(modles))
            finish()
        }
        adp.setOnItemClickListener { adapter, view, position ->
            datas[position].isSelect = datas[position].isSelect != true
            adapter.notifyDataSetChanged()
        }
    }

    override fun bindView(): DiagnosisRecordView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_diagnosis_choose_result
    }

}
