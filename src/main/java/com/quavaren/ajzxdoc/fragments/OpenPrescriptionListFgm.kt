/*
 * Shows a paged list of prescriptions to pick from, for a list type and an isNormal flag taken
 * from the fragment arguments. logicStart sets page back to 1, turns load-more back on and calls
 * getData, and the load-more listener increments page and calls getData again. getData passes each
 * accepted response to setList, which clears on page 1 and appends otherwise. The select button on
 * a row opens AddPrescriptionAty with ids read from the host OpenPrescriptionAty.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.OpenPrescriptionAdp
import com.quavaren.ajzxdoc.atys.AddPrescriptionAty
import com.quavaren.ajzxdoc.atys.OpenPrescriptionAty
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse
import com.quavaren.ajzxdoc.presenter.PrescriptionPresenter

class OpenPrescriptionListFgm : BaseFgm<PrescriptionView, PrescriptionPresenter>(), PrescriptionView {


    /**
     * This field is changed by load-more and by logicStart. getData takes a snapshot of it for
     * each request.
     */
    private var page = 1
    private val pageSize = 20
    private val datas = ArrayList<PrescriptionListResponse.Content>()
    private lateinit var adp: OpenPrescriptionAdp
    override fun getContentId(): Int {
        return R.layout.lo_list
    }

    override fun bindView(): PrescriptionView {
        return this
    }

    override fun createPresenter(): PrescriptionPresenter {
        return PrescriptionPresenter()
    }

    override fun doBeforInit() {

    }

    override fun initView() {
        // isNormal is false when the argument is missing. The same flag later decides which extras
        // the select button sends.
        adp = OpenPrescriptionAdp(datas, arguments?.getBoolean("isNormal")?:false)
        adp.setEmptyView(inflatLayout(R.layout.empty_list_new, context!!))
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
    }

    override fun logicStart() {
        page = 1
        // Load-more is turned back on each time the list restarts from page 1, before the first
        // page is requested.
        adp.loadMoreModule.isEnableLoadMore = true
        getData()
    }

    fun getData() {
        // For example, if a page-2 request is still running when logicStart sets page back to 1,
        // its response compares requestPage 2 with page 1 and is ignored.
        val requestPage = page
        // The type argument is 1 when it is absent.
        Api.prescriptionList(requestPage, pageSize, arguments?.getInt("type")?:1)
            ?.subscribe(object : CustomAction<PrescriptionListResponse>(context!!) {
                override fun httpSuccess(t: PrescriptionListResponse?) {
                    // This uses the page value sent with the request, and a response is dropped
                    // when the page field has moved on since.
                    if (requestPage == page)
                        setList(t, requestPage)
                }

            })
    }

    /**
     * The page parameter hides the field of the same name. Only page 1 clears datas, and a null
     * response leaves both the list and the load-more state unchanged.
     */
    override fun setList(data: PrescriptionListResponse?, page: Int) {
        if (data != null) {
            if(page == 1)
                datas.clear()
            datas.addAll(data.content?: ArrayList())
            adp.notifyDataSetChanged()
            // An empty or missing content list ends paging. Any items at all let the next scroll
            // request the following page.
            if (data.content.isNullOrEmpty())
                adp.loadMoreModule.loadMoreEnd()
            else
                adp.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setListener() {
        adp.loadMoreModule.setOnLoadMoreListener {
            page++
            getData()
        }
        // Only clicks on the btSelect child view are handled. Taps on other parts of the row do
        // nothing here.
        adp.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btSelect) {
                // Both branches send the prescription id plus diagnosisId and planId from the
                // host, so the fragment must be attached to an OpenPrescriptionAty. The normal
                // branch adds isNormal set to true, and the other branch adds type and isRp.
                if (arguments?.getBoolean("isNormal") == true){
                    startActivity(Intent(context, AddPrescriptionAty::class.java).apply {
                        putExtra("id", datas[position].prescriptionId)
                        putExtra("diagnosisId", (context as OpenPrescriptionAty).diagnosisId)
                        putExtra("planId", (context as OpenPrescriptionAty).planId)
                        putExtra("isNormal", true)
                    })
                }else{
                    startActivity(Intent(context, AddPrescriptionAty::class.java).apply {
                        putExtra("id", datas[position].prescriptionId)
                        putExtra("diagnosisId", (context as OpenPrescriptionAty).diagnosisId)
                        putExtra("planId", (context as OpenPrescriptionAty).planId)
                        putExtra("type", arguments?.getInt("type") ?: 1)
                        // isRp is copied from the host activity's isRep field.
                        putExtra("isRp", (activity as OpenPrescriptionAty).isRep)
                    })
                }

            }
        }
    }

    companion object {
        /**
         * type and isNormal are read back in initView, getData and the select-button listener.
         */
        fun getIns(type: Int, isNormal: Boolean) = OpenPrescriptionListFgm().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putBoolean("isNormal", isNormal)
            }
        }
    }

}
