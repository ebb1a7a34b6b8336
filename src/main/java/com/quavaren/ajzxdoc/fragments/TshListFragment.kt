/*
 * Lists the TSH records for IllFileAty.pid in a RecyclerView with a footer divider. logicStart
 * requests the rows from TSHPresenter, which delivers them through setList. Tapping a row opens
 * TshDetailAty with the row's ID and the pid.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.TshListAdp
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.TshDetailAty
import com.quavaren.ajzxdoc.iview.TSHView
import com.quavaren.ajzxdoc.javabean.TSHListBean
import com.quavaren.ajzxdoc.presenter.TSHPresenter

import java.util.ArrayList

class TshListFragment : BaseFgm<TSHView,TSHPresenter>(),TSHView {

    /**
     * Shared with the adapter by reference, so setList changes it in place.
     */
    private val datas=ArrayList<TSHListBean.Data>()
    private lateinit var listAdp: TshListAdp

    override fun initView() {
        listAdp=TshListAdp(datas)
        rootView!!.findViewById<RecyclerView>(R.id.listView).adapter=listAdp
        listAdp.addFooterView(LayoutInflater.from(context).inflate(R.layout.lo_bt_dv,null))
    }

    override fun logicStart() {
        // No request is made while the fragment has no context.
        context?.let {
            presenter?.getList(it,IllFileAty.pid?:"")
        }
    }

    override fun setListener() {
        listAdp.setOnItemClickListener { adapter, view, position ->
            var intent= Intent(context,TshDetailAty::class.java)
            intent.putExtra("id",datas[position].ID)
            // pid is passed as it is and may be null, unlike in the list request, which sends an
            // empty string instead.
            intent.putExtra("pid",IllFileAty.pid)
            startActivity(intent)
        }
    }

    override fun setList(datas: ArrayList<TSHListBean.Data>) {
        this.datas.clear()
        this.datas.addAll(datas)
        listAdp.notifyDataSetChanged()
    }

    override fun bindView(): TSHView =this

    override fun doBeforInit() {
    }

    override fun createPresenter(): TSHPresenter? =TSHPresenter()

    override fun getContentId(): Int =R.layout.lo_list
}
