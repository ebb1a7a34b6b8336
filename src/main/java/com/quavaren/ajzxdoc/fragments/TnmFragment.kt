/*
 * Shows the TNM entries for the patient whose id is in IllFileAty.pid as a RecyclerView list.
 * logicStart asks TNMPresenter for the list, and the presenter hands the rows back through
 * setDatas. Tapping a row opens AddTnmAty for that entry's id. When that screen returns RESULT_OK,
 * onActivityResult runs logicStart again to reload the list.
 */
package com.quavaren.ajzxdoc.fragments

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.adapter.TnmListAdp
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.AddTnmAty
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.iview.TNMView
import com.quavaren.ajzxdoc.ktbean.TnmListBean
import com.quavaren.ajzxdoc.presenter.TNMPresenter
import com.quavaren.ajzxdoc.inflatLayout

import java.util.ArrayList

class TnmFragment : BaseFgm<TNMView, TNMPresenter>(), TNMView, SpringView.OnFreshListener {
    override fun onLoadmore() {

    }

    override fun onRefresh() {

    }

    private lateinit var adp: TnmListAdp
    /**
     * The adapter is given this exact list instance, so rows are always changed in place and never
     * by assigning a new list.
     */
    private val datas=ArrayList<TnmListBean.Data>()
    override fun bindView(): TNMView = this

    override fun doBeforInit() {
    }

    override fun createPresenter(): TNMPresenter? =TNMPresenter()

    override fun getContentId(): Int =R.layout.fgm_i131

    override fun initView() {
        // adp is lateinit, so initView must run before setListener or setDatas; touching adp
        // earlier throws.
        adp=TnmListAdp(datas)
        rootView!!.findViewById<RecyclerView>(R.id.listView).layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        rootView!!.findViewById<RecyclerView>(R.id.listView).adapter=adp
        rootView!!.findViewById<SpringView>(R.id.spView).setListener(this@TnmFragment)
        // The same 12dp layout is used for both the header and the footer. The empty view appears
        // while datas holds no rows.
        adp.addHeaderView(inflatLayout(R.layout.dv_12dp, context!!))
        adp.addFooterView(LayoutInflater.from(context).inflate(R.layout.dv_12dp,null))
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data,context!!))
    }

    override fun logicStart() {
        // If pid is null, an empty string is sent as the id.
        presenter?.tnmList(context!!,IllFileAty.pid?:"")
    }

    override fun setListener() {
        adp?.setOnItemClickListener { adapter, view, position ->
            var intent=Intent(context,AddTnmAty::class.java)
            intent.putExtra("id",datas[position].id)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }
    }

    /**
     * The list is cleared and then refilled, keeping the adapter's reference valid before it is
     * notified.
     */
    override fun setDatas(datas: ArrayList<TnmListBean.Data>) {
        this.datas!!.clear()
        this.datas!!.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the list as it is.
        if (resultCode!= Activity.RESULT_OK) return
        // Reload the list after an entry was edited
        when(requestCode){
            Constant.ACTIVITY_REFRESH->logicStart()
        }
    }
}
