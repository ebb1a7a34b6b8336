/*
 * Lists the patient's puncture examinations, using IllFileAty.pid, and opens PunchDetailAty for a
 * tapped entry. logicStart asks PunchListPresenter for data, and setList refills datas in place
 * and refreshes PunchListAdp. Because adp is lateinit, initView has to run before setList or
 * click.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PunchListAdp
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.PunchDetailAty
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.iview.PunchListView
import com.quavaren.ajzxdoc.ktbean.PunchListBean
import com.quavaren.ajzxdoc.presenter.PunchListPresenter

class PunchListFragment:BaseFgm<PunchListView,PunchListPresenter>(),PunchListView,PunchListAdp.OnClickCallBack {
    private lateinit var adp: PunchListAdp;
    private val datas = ArrayList<PunchListBean.Data>();
    override fun doBeforInit() {
    }

    override fun getContentId(): Int = R.layout.lo_list;
    override fun initView() {
        adp = PunchListAdp(datas);
        rootView!!.findViewById<RecyclerView>(R.id.listView).adapter = adp;
        rootView!!.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        // With a null parent, the footer is inflated without layout params from a container.
        val rv =LayoutInflater.from(context).inflate(R.layout.lo_bt_dv,null)
        adp.addFooterView(rv);
        // This empty view is inflated with context!!, so it throws if the fragment has no context
        // when initView runs.
        adp!!.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!));
        adp.callBack = this;
    }

    override fun setListener() {
    }

    override fun bindView(): PunchListView = this;
    override fun createPresenter(): PunchListPresenter = PunchListPresenter();

    override fun logicStart() {
        // Nothing is requested without a context or presenter; a null pid becomes an empty string.
        context?.let { presenter?.getList(it, IllFileAty.pid?:"") };
    }

    /**
     * outP indexes the group in datas and insideP the entry in its punctureExamItemList. A null
     * entry list passes a null id, and an out-of-range index throws.
     */
    override fun click(outP: Int, insideP: Int) {
        val intent = Intent(context, PunchDetailAty::class.java);
        intent.putExtra("id", datas[outP].punctureExamItemList?.get(insideP)?.PIERCING_ID);
        intent.putExtra("type", datas[outP].punctureExamType);
        startActivity(intent);
    }

    /**
     * Keeps the list object handed to the adapter and only replaces its contents.
     */
    override fun setList(datas: ArrayList<PunchListBean.Data>) {
        this.datas.clear();
        this.datas.addAll(datas);
        adp.notifyDataSetChanged();
    }
}
