/*
 * Shows a paged list of re-prescription records for one state value and opens a record's chat
 * history when it is tapped. Loading starts in logicStart at page 1. Load-more increments page and
 * requests the next page, and setList merges each response into datas, which the adapter displays
 * directly. Every request passes the host RePrescriptionListAty's name, so the fragment must sit
 * in that activity. refresh re-fetches everything loaded so far as one first page.
 */
package com.quavaren.ajzxdoc.fragments

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.RePrescritpionListAdp
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.atys.RePrescriptionListAty
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.iview.RePrescriptionView
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.presenter.RePrescriptionPresenter

import kotlinx.android.synthetic.main.lo_list.view.*

class RePrescriptionListFgm : BaseFgm<RePrescriptionView, RePrescriptionPresenter>() ,
    RePrescriptionView {

    // The adapter displays this same list, so clearing or adding items here changes what is shown
    // after notifyDataSetChanged.
    private val datas = ArrayList<RePrescriptionListResponse.Content>()
    private lateinit var adp : RePrescritpionListAdp
    private var page = 1
    private var pageSize = 20
    private var state = 1

    companion object{
        fun getIns(state: Int) : RePrescriptionListFgm{
            val  result = RePrescriptionListFgm()
            var bundle = Bundle()
            bundle.putInt("state",state)
            result.arguments = bundle
            return result
        }
    }


    override fun bindView(): RePrescriptionView {
        return this
    }

    override fun doBeforInit() {
        // Falls back to 1 only when arguments is null; a Bundle without the key yields 0 from
        // getInt.
        state = arguments?.getInt("state") ?: 1
    }

    override fun getContentId(): Int {
        return R.layout.lo_list
    }

    override fun initView() {
        adp = RePrescritpionListAdp(datas)
        rootView.listView.layoutManager = LinearLayoutManager(context)
        rootView.listView.adapter = adp
        adp.loadMoreModule.setOnLoadMoreListener {
            // page is advanced before the request, so the first load-more asks for page 2.
            page++
            presenter?.getListData(context!!,state,pageSize,page,(activity as RePrescriptionListAty).name)
        }
    }

    override fun logicStart() {
        page = 1
        presenter?.getListData(context!!,state,pageSize,page,(activity as RePrescriptionListAty).name)
    }

    override fun setListener() {
        adp.setOnItemClickListener { adapter, view, position ->
            var intent = getMyIntent(context, OnlineDiagnosisChatAty::class.java)
            // position indexes datas directly, because the adapter was built on this same list.
            intent.putExtra("consultId",datas.get(position).furtherVisitId)
            intent.putExtra("isRe",true)
            intent.putExtra("isHistory",true)
            startActivity(intent)
        }
    }

    override fun createPresenter(): RePrescriptionPresenter {
        return RePrescriptionPresenter()
    }

    override fun setList(list: RePrescriptionListResponse?) {
        if (list != null) {
            // A first-page response replaces the list instead of appending to it, which lets
            // logicStart and refresh start over.
            if(list.pageNum == 1) {
                datas.clear()
            }
            // A null or empty page marks the end, so load-more stops firing until refresh
            // re-enables it.
            if(list.content == null || list.content!!.isEmpty()){
                adp.loadMoreModule.loadMoreEnd()
            }else{
                adp.loadMoreModule.loadMoreComplete()
            }
            datas.addAll(list.content ?: ArrayList())
            adp.notifyDataSetChanged()
        }
    }

    fun refresh(){
        adp.loadMoreModule.isEnableLoadMore = true
        // reload every page loaded so far in a single request
        presenter?.getListData(context!!,state,page*pageSize,1,(activity as RePrescriptionListAty).name)
    }
}
