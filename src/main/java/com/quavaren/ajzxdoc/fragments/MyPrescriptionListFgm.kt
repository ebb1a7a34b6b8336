/*
 * Shows a paged list of prescriptions, filtered by a type string from the fragment arguments and
 * by a name taken from the host MyPrescriptionAty. logicStart sets page back to 1 and calls
 * getData. The adapter's load-more listener increments page and calls getData again, and each
 * successful response either replaces or appends to datas, which the adapter reads directly.
 * Tapping an item opens one of two activities, chosen by the prescription's state.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MyPrescriptionListAdp
import com.quavaren.ajzxdoc.atys.MyPrescriptionAty
import com.quavaren.ajzxdoc.atys.SendPrescriptionAty
import com.quavaren.ajzxdoc.atys.SuggAty
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.response.MyPrescriptionListResponse
import com.quavaren.ajzxdoc.presenter.NothingPresenter

class MyPrescriptionListFgm : BaseFgm<NothingView, NothingPresenter>(), NothingView {

    /**
     * The page number is 1-based and is sent with each request. It only goes up through load-more,
     * and logicStart sets it back to 1.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * The adapter gets this same list instance in initView, so changing it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private val datas = ArrayList<MyPrescriptionListResponse.Content>()
    private lateinit var adp: MyPrescriptionListAdp
    override fun getContentId(): Int {
        return R.layout.lo_list
    }

    override fun bindView(): NothingView {
        return this
    }

    override fun createPresenter(): NothingPresenter {
        return NothingPresenter()
    }

    override fun doBeforInit() {

    }

    override fun initView() {
        adp = MyPrescriptionListAdp(datas)
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!))
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
    }

    override fun logicStart() {
        page = 1
        getData()
    }

    private fun getData() {
        // The cast needs the fragment to be attached to a MyPrescriptionAty. type is null unless
        // the fragment was built by getIns.
        Api.myPrescription(page, pageSize, arguments?.getString("type"), (context as MyPrescriptionAty).name)?.subscribe(
            object : CustomAction<MyPrescriptionListResponse>(
                context!!,
                page == 1
            ) {
                override fun httpSuccess(t: MyPrescriptionListResponse?) {
                    // Whether to clear is decided by the response's own pageNum, not by the page
                    // field, so a first-page response replaces the list and any other page
                    // appends.
                    if (t?.pageNum == 1)
                        datas.clear()
                    datas.addAll(t?.content ?: ArrayList())
                    // A null or empty content list ends paging. For example, if page 3 returns no
                    // items, load-more stops; if page 2 returns 20 items, the next scroll requests
                    // page 3.
                    if (t?.content.isNullOrEmpty())
                        adp.loadMoreModule.loadMoreEnd()
                    else
                        adp.loadMoreModule.loadMoreComplete()
                    adp.notifyDataSetChanged()
                }
            }
        )
    }

    override fun setListener() {
        adp.loadMoreModule.setOnLoadMoreListener {
            page++
            getData()
        }
        adp.setOnItemClickListener { adapter, view, position ->
            if (datas[position].prescriptionState == 6){
                startActivity(Intent(context, SuggAty::class.java).apply {
                    putExtra("id", datas[position].prescriptionId)
                })
            }else{
                startActivity(Intent(context, SendPrescriptionAty::class.java).apply {
                    putExtra("img", datas[position].prescriptionImg)
                    putExtra("isSend", false)
                })
            }

        }
    }

    companion object {
        /**
         * auditState is stored under "type" and read back in getData.
         */
        fun getIns(auditState: String?) = MyPrescriptionListFgm().apply {
            arguments = Bundle().apply {
                putString("type", auditState)
            }
        }
    }

}
