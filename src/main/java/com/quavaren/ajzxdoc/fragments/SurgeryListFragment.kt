/*
 * Lists surgery records for the patient id held in IllFileAty.pid and opens a detail screen when a
 * row is tapped. initView attaches the adapter, a footer and an empty view to datas. logicStart
 * asks the presenter for the list, which answers through getList to replace the rows or through
 * noData to clear them. A tapped row passes its OP_ID and type 1 to IllFileDetailAty.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.SurgeryListAdp
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.IllFileDetailAty
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.iview.SurgeryListView
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean
import com.quavaren.ajzxdoc.presenter.SurgeryListPresenter

class SurgeryListFragment: BaseFgm<SurgeryListView, SurgeryListPresenter>(),SurgeryListView {


    private lateinit var adp: SurgeryListAdp
    private val datas=ArrayList<SurgeryListBean.Data>()

    override fun initView() {

        adp = SurgeryListAdp(datas)
        getRootView().findViewById<RecyclerView>(R.id.listView).adapter = adp
        getRootView().findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.lo_bt_dv,null))
        // The empty view shows whenever datas has no rows, for example after noData.
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data,requireContext()))
    }



    override fun logicStart() {
        // Does nothing while there is no context; a null pid is sent as an empty string.
        context?.let { presenter?.getList(it, IllFileAty.pid?:"") }
    }

    override fun noData() {
        // Clearing removes rows from an earlier load, so the empty view appears instead of stale
        // data.
        datas.clear()
        adp.notifyDataSetChanged()
    }

    override fun bindView(): SurgeryListView = this


    override fun createPresenter(): SurgeryListPresenter {
        return SurgeryListPresenter()
    }

    override fun doBeforInit() {

    }

    override fun setListener() {
        // Only a footer is added, no header, so position indexes datas directly.
        adp.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(context,IllFileDetailAty::class.java).apply {
                putExtra("id",datas[position].OP_ID)
                putExtra("type",1)
            })
        }
    }

    override fun getContentId() = R.layout.lo_list

    override fun getList(surgeryListBean: SurgeryListBean) {
        // Replaces rather than appends, so reloading does not duplicate rows; null data gives an
        // empty list.
        datas.clear()
        datas.addAll(surgeryListBean.data?: ArrayList())
        adp.notifyDataSetChanged()
    }


}
