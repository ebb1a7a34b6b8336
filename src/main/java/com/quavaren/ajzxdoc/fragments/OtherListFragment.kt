/*
 * Lists the other examinations of the patient in IllFileAty.pid and opens LabDetailAty for a
 * tapped item. logicStart asks OtherPresenter for data, and setList, the view callback, refills
 * datas and refreshes OtherListAdp. Because adp is lateinit, initView must run before setList or
 * click.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.adapter.OtherListAdp
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.LabDetailAty
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.iview.OtherListView
import com.quavaren.ajzxdoc.ktbean.OtherListBean
import com.quavaren.ajzxdoc.presenter.OtherPresenter

/**
 * 其他检查列表
 */
class OtherListFragment:BaseFgm<OtherListView,OtherPresenter>(),OtherListView,OtherListAdp.OnClickCallBack {
    private lateinit var adp: OtherListAdp;
    /**
     * setList empties and refills this same list object, the one handed to OtherListAdp, and never
     * assigns a new one.
     */
    private val datas = ArrayList<OtherListBean.Data>();

    override fun doBeforInit() {
    }

    override fun getContentId(): Int = R.layout.lo_list;

    override fun initView(){
        adp = OtherListAdp(datas);
        adp.callBack = this;
        rootView!!.findViewById<RecyclerView>(R.id.listView).adapter = adp;
        rootView!!.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        adp!!.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!));
    }

    override fun setListener() {

    }

    override fun bindView(): OtherListView  = this;
    override fun createPresenter(): OtherPresenter =OtherPresenter();

    override fun logicStart() {
        // Skipped while context or presenter is null; a missing pid is sent as an empty string.
        context?.let { presenter?.otherList(it, IllFileAty.pid?:"") }
    }

    override fun setList(datas: ArrayList<OtherListBean.Data>) {
        this.datas.clear();
        this.datas.addAll(datas);
        adp.notifyDataSetChanged();
    }

    /**
     * outP picks the group in datas and insideP the entry in its otherExamItemList. For example,
     * outP 1 and insideP 0 send the FCID of the second group's first entry. A null entry list
     * gives a null id, and an index out of range throws.
     */
    override fun click(outP: Int, insideP: Int) {
        val intent = Intent(context, LabDetailAty::class.java);
        intent.putExtra("id", datas[outP].otherExamItemList?.get(insideP)?.FCID);
        intent.putExtra("dType", datas[outP].otherExamType);
        intent.putExtra("name", datas[outP].otherExamName);
        // type is the constant 2 for this list, and the group's own exam type goes as dType.
        intent.putExtra("type",2)
        startActivity(intent);
    }
}
