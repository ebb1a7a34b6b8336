/*
 * Shows a paged history of consultations for the patient whose id arrives in the launching intent,
 * loading further pages as the user scrolls. getData requests the current page and merges the
 * response into datas, which the adapter displays. Whenever the screen finishes, it reports
 * RESULT_OK to its caller.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisHistoryListAdp
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.response.DiangosisHistoryResponse
import com.quavaren.ajzxdoc.presenter.NothingPresenter

import kotlinx.android.synthetic.main.aty_list.*

/**
 * 问诊历史记录
 */
class DiagnosisHIstoryAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    private lateinit var adp: DiagnosisHistoryListAdp
    private var page = 1
    private var pageSize = 20
    private var patientId = ""  //患者id
    private val datas = ArrayList<DiangosisHistoryResponse.Content>()

    override fun initView() {
        tvTitle.text = "问诊历史"
        adp = DiagnosisHistoryListAdp(datas)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adp
        val intent = getIntent()
        // A missing extra falls back to an empty id.
        patientId = intent.getStringExtra("patientId") ?: ""
    }

    override fun logicStart() {
        getData()
    }

    fun getData() {
        val observable = Api.diagnosisHistory(patientId, page, pageSize)
        observable?.subscribe(object :
            CustomAction<DiangosisHistoryResponse>(this, page == 1) {
            override fun httpSuccess(t: DiangosisHistoryResponse?) {
                // Clearing depends on the page number in the response, not on the local counter.
                if (t?.pageNum == 1) {
                    datas.clear()
                }
                datas.addAll(t?.content ?: ArrayList<DiangosisHistoryResponse.Content>())

                // An empty or null page stops further load-more requests.
                if (t?.content.isNullOrEmpty()) {
                    adp.loadMoreModule.loadMoreEnd()
                } else {
                    adp.loadMoreModule.loadMoreComplete()
                }
                adp.notifyDataSetChanged()
            }
        })
    }

    override fun finish() {
        // Every finish reports success, whatever led to it.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun setListener() {
        adp.loadMoreModule.setOnLoadMoreListener {
            // The counter is advanced before getData reads it, so the next page is requested.
            page++
            getData()
        }
    }

    override fun bindView(): NothingView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_list
    }

}
