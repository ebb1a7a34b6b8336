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
     * Page numbers start at 1. Refresh resets to 1, and load-more advances the page before
     * requesting.
     */
    private var page = 1
    private var pageSize = 10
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
        // a first page replaces the list, later pages are appended
        if (page == 1) {
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun setListener() {
        spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                page = 1
                presenter?.defaultPlan(this@DefaultRemoteAty, page, pageSize)
            }

            override fun onLoadmore() {
                // Advanced before the request, so the response arrives with page above 1 and
                // setData appends it.
                page++
                presenter?.defaultPlan(this@DefaultRemoteAty, page, pageSize)
            }
        })
    }

}
