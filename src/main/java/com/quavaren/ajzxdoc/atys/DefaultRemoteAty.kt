package com.quavaren.ajzxdoc.atys

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DefaultRemoteListAdp
import com.quavaren.ajzxdoc.iview.DefaultRemoteView
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean
import com.quavaren.ajzxdoc.presenter.DefaultRemotePresenter
import kotlinx.android.synthetic.main.aty_default_remote.*

import java.util.ArrayList

class DefaultRemoteAty : BaseAty<DefaultRemoteView, DefaultRemotePresenter>(), DefaultRemoteView {
    /**
     * Page numbers start at 1. Refresh resets to 1, and load-more advances the page once rows
     * for the requested page come back.
     */
    private var page = 1
    private var pageSize = 10
    // Page requested by load-more; 0 while the pending request is a first load or refresh.
    private var loadPage = 0
    private val datas = ArrayList<DefaultPlanBean.Data>()
    private lateinit var adp: DefaultRemoteListAdp;
    private lateinit var headV: View

    override fun getLayout(): Int {
        return R.layout.aty_default_remote
    }

    override fun initView() {
        tvTitle.text = "默认随访计划"
        adp = DefaultRemoteListAdp(datas)
        listView.layoutManager =
            LinearLayoutManager(this@DefaultRemoteAty, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adp
        headV = LayoutInflater.from(this).inflate(R.layout.default_remote_head, null)
        // Added once here, so the header stays the first row across refreshes and loads.
        adp.addHeaderView(headV)
        spView.header = DefaultHeader(this)
        spView.footer = DefaultFooter(this)
    }

    override fun bindView(): DefaultRemoteView {
        return this
    }

    override fun logicStart() {
        presenter?.defaultPlan(this, page, pageSize)
    }

    /**
     * The parameter shadows the field. this.datas is the list the adapter holds and is changed in
     * place.
     */
    override fun setData(datas: ArrayList<DefaultPlanBean.Data>) {
        // Stops both the refresh and load-more indicators, whichever one triggered this response.
        spView.onFinishFreshAndLoad()
        // a first load or refresh replaces the list, later pages are appended
        if (loadPage == 0) this.datas.clear() else if (datas.isNotEmpty()) page = loadPage
        loadPage = 0
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun setListener() {
        spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                page = 1
                loadPage = 0
                presenter?.defaultPlan(this@DefaultRemoteAty, page, pageSize)
            }

            override fun onLoadmore() {
                // The page advances only once rows for the requested page come back.
                loadPage = page + 1
                presenter?.defaultPlan(this@DefaultRemoteAty, loadPage, pageSize)
            }
        })
    }

}
