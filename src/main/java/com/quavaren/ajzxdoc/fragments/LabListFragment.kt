/*
 * Lists lab groups for the current patient, each with its own inner items, and opens a detail
 * screen when an inner item is clicked. The fragment sets itself as the adapter's callBack, so the
 * adapter reports clicks through click with the group and inner positions. logicStart requests
 * data from the presenter using IllFileAty.pid. The presenter's setList callback refills the datas
 * list shared with the adapter.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.adapter.LabListAdp
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.LabDetailAty
import com.quavaren.ajzxdoc.iview.LabListView
import com.quavaren.ajzxdoc.ktbean.LabListBean
import com.quavaren.ajzxdoc.presenter.LabListPresenter

class LabListFragment : BaseFgm<LabListView, LabListPresenter>(), LabListView,
    LabListAdp.OnClickCallBack {
    override fun doBeforInit() {

    }

    private val datas = ArrayList<LabListBean.Data>()
    private lateinit var adp: LabListAdp
    /**
     * outP indexes datas and insideP indexes that group's labInsItemList, so outP=1, insideP=0
     * reads datas[1].labInsItemList[0].EXAM_ID; a null item list gives a null id extra.
     */
    override fun click(outP: Int, insideP: Int) {
        startActivity(Intent(context, LabDetailAty::class.java).apply {
            putExtra("id", datas[outP].labInsItemList?.get(insideP)?.EXAM_ID)
            putExtra("dType", datas[outP].labInsType)
            putExtra("name", datas[outP].labInsName)
            // This screen always sends type 1, together with the group's type and name.
            putExtra("type", 1)
        })
    }

    override fun setList(datas: ArrayList<LabListBean.Data>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun initView() {
        adp = LabListAdp(datas)
        // The callback must be attached here, before any row is clicked, or click is never called.
        adp.callBack = this
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!))
    }

    override fun setListener() {

    }

    override fun logicStart() {
        // No request is sent without a context; a null pid is passed as an empty string.
        context?.let {
            presenter?.getList(it, IllFileAty.pid ?: "")
        }
    }

    override fun getContentId(): Int {
        return R.layout.lo_list
    }

    override fun createPresenter(): LabListPresenter {
        return LabListPresenter()
    }

    override fun bindView(): LabListView {
        return this
    }

}
