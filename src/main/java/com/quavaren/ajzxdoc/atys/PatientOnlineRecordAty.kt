package com.quavaren.ajzxdoc.atys

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PatientOnlineRecordAdp
import com.quavaren.ajzxdoc.iview.PatientOnlineRecordView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientHistoryListBean
import com.quavaren.ajzxdoc.presenter.PatientOnlineRecordPresenter

import kotlinx.android.synthetic.main.aty_patient_onine_record.*

class PatientOnlineRecordAty : BaseAty<PatientOnlineRecordView, PatientOnlineRecordPresenter>(),
    PatientOnlineRecordView, SpringView.OnFreshListener {


    private lateinit var adp: PatientOnlineRecordAdp
    private val datas = ArrayList<OnlinePatientHistoryListBean.Content>()
    // Pages are 1-based. A first load or refresh replaces the list and later pages append to it.
    private var page = 1
    private val pageSize = 20
    // Page requested by load-more; 0 while the pending request is a first load or refresh.
    private var loadPage = 0

    override fun initView() {
        tvTitle.text = "咨询历史"
        adp = PatientOnlineRecordAdp(datas)
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView.adapter = adp
        spView.setHeader(DefaultHeader(this))
        spView.setFooter(DefaultFooter(this))
    }

    override fun logicStart() {
        presenter?.getData(intent.getStringExtra("patientId") ?: "", page, pageSize)
    }

    override fun setListener() {
        spView.setListener(this)

        adp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, OnlineChatAty::class.java)
            // The position indexes datas directly, because the adapter wraps that same list.
            intent.putExtra("consultId", datas[position].consultId)
            intent.putExtra("isBlockIM", true)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }
    }

    override fun onRefresh() {
        // Resetting to 1 makes setData clear the old rows before adding the new ones.
        page = 1
        loadPage = 0
        presenter?.getData(intent.getStringExtra("patientId") ?: "", page, pageSize)
    }

    override fun onLoadmore() {
        // The page advances only once rows for the requested page come back.
        loadPage = page + 1
        presenter?.getData(intent.getStringExtra("patientId") ?: "", loadPage, pageSize)
    }

    override fun setData(data: OnlinePatientHistoryListBean?) {
        // The header and footer are stopped first, so they also stop when data is null.
        spView.onFinishFreshAndLoad()
        if (loadPage == 0) datas.clear() else if (!data?.content.isNullOrEmpty()) page = loadPage
        loadPage = 0
        // Null data or null content adds nothing. On a first load this leaves the list empty.
        data?.run {
            content?.run {
                datas.addAll(this)
            }
        }
        adp.notifyDataSetChanged()
    }

    override fun bindView(): PatientOnlineRecordView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_patient_onine_record
    }
}
