/*
 * Shows a list of common drugs and lets the user open one drug's detail screen or switch to the
 * full drug list. The presenter's getNormalDrug result comes back through setList, which refills
 * the list that the adapter also holds. The adapter is built in initView, so initView must run
 * before setListener and setList; otherwise the lateinit adapter throws on first use.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DrugAtyListAdp
import com.quavaren.ajzxdoc.iview.DrugView
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugUnitChooseResponse
import com.quavaren.ajzxdoc.presenter.DrugPresenter
import java.io.Serializable

/**
 * Lists common drugs; a row's btnDrug opens the detail screen for that drug, and "replaceId" is
 * passed on from this screen's own intent unchanged.
 */
class NormalDrugAty : BaseAty<DrugView,DrugPresenter>(),DrugView {
    /**
     * This same list instance is handed to the adapter, so it is changed in place and then
     * followed by notifyDataSetChanged rather than being reassigned.
     */
    private val datas=ArrayList<DrugInfoResponse>()
    private lateinit var adp: DrugAtyListAdp
    override fun getLayout(): Int = R.layout.aty_normal_drug

    override fun setSelects(selects: ArrayList<DrugUnitChooseResponse>, type: String) {
        super.setSelects(selects, type)
    }

    override fun bindView(): DrugView =this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "常用药品"
        adp= DrugAtyListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).layoutManager= LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listView).adapter=adp
    }

    override fun logicStart() {
        presenter?.getNormalDrug()
    }

    /**
     * Replaces the whole list on every call and ignores page, so a second delivery overwrites the
     * first instead of appending; the parameter shadows the field, hence the explicit this.
     */
    override fun setList(datas: java.util.ArrayList<DrugInfoResponse>, page: Int) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun setListener() {
        adp.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id==R.id.btnDrug){
                    var intent=Intent(this@NormalDrugAty,DrugDetailAty::class.java)
                    // The cast throws ClassCastException at runtime unless DrugInfoResponse
                    // implements Serializable.
                    intent.putExtra("drug",datas.get(position) as Serializable)
                    intent.putExtra("replaceId",this@NormalDrugAty.intent.getStringExtra("replaceId"))
                    startActivity(intent)
                }
            }
        })
        findViewById<TextView>(R.id.btAll).setOnClickListener {
            val intent=Intent(this@NormalDrugAty,AllDrugAty::class.java)
            intent.putExtra("replaceId",this@NormalDrugAty.intent.getStringExtra("replaceId"))
            startActivity(intent)
            // finish removes this screen from the back stack, so pressing back on the all-drugs
            // screen skips past it.
            finish()
        }
    }



}
