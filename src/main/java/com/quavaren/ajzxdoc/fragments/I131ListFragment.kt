/*
 * Shows the I131 records for the patient id held in IllFileAty.pid and opens a detail screen when
 * a row is tapped. logicStart asks I131ListPresenter for the list. Results come back through
 * setList, the I131ListView callback, which refills the list the adapter shows. The fragment acts
 * as its own view.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.container.DefaultHeader
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.adapter.I131ListAdp
import com.quavaren.ajzxdoc.atys.I131DetailAty
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.ktbean.I131ListBean
import com.quavaren.ajzxdoc.ktbean.I131ListView
import com.quavaren.ajzxdoc.presenter.I131ListPresenter
import kotlinx.android.synthetic.main.lo_list.view.*

/**
 * @Description:  I131列表
 */
class I131ListFragment:BaseFgm<I131ListView,I131ListPresenter>() ,I131ListView{
    // Shared with the adapter; setList replaces its contents in place rather than swapping the
    // reference.
    private val datas = ArrayList<I131ListBean.Data>()
    private lateinit var adp :I131ListAdp

    override fun doBeforInit() {

    }

    override fun initView() {
        adp = I131ListAdp(datas)
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context , LinearLayoutManager.VERTICAL,false)
        // Sets the pull-down header and adds a fixed footer and an empty-state view.
        rootView.spView.header = DefaultHeader(context)
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.lo_bt_dv,null))
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!))
    }

    override fun logicStart() {
        // Nothing is requested if the fragment has no context; a null pid is sent as an empty
        // string.
        context?.let {
            presenter?.getList(it,IllFileAty.pid ?: "")
        }
    }

    override fun setListener() {
        adp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context,I131DetailAty::class.java)
            // Passes the tapped row's I131_ID and the same pid the list was loaded with.
            intent.putExtra("id",datas[position].I131_ID)
            intent.putExtra("pid", IllFileAty.pid)
            startActivity(intent)
        }
    }

    override fun setList(datas: ArrayList<I131ListBean.Data>) {
        // this. is needed because the parameter has the same name as the field.
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun bindView(): I131ListView {
        return this
    }

    override fun createPresenter(): I131ListPresenter {
        return I131ListPresenter()
    }

    override fun getContentId(): Int {
        return R.layout.lo_list
    }
}
