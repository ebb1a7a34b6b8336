/*
 * Shows one detail record as a list: the intent's id and type go to the presenter's detail
 * request, and the response comes back through setData, which refills the adapter's list.
 */
package com.quavaren.ajzxdoc.atys

import android.view.LayoutInflater

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.IllFileDetailAdp
import com.quavaren.ajzxdoc.iview.IllFileDetailView
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.presenter.IllFileDetailPresenter

import kotlinx.android.synthetic.main.aty_illfile_detail.*

class IllFileDetailAty : BaseAty<IllFileDetailView, IllFileDetailPresenter>(), IllFileDetailView {

    private var id:String?=null
    override fun logicStart() {
        // Uses id and type from initView; a missing id is sent as an empty string.
        presenter?.getDetail(this,id?:"",type)
    }

    override fun bindView(): IllFileDetailView {
        return this
    }
    private val datas=ArrayList<SurgeryDetailBean.Data.ViewDate>()
    private lateinit var adp:IllFileDetailAdp
    private var type=1
    override fun getLayout(): Int {
        return R.layout.aty_illfile_detail
    }

    override fun initView() {
        id=intent.getStringExtra("id")
        type=intent.getIntExtra("type",1)
        // Only type 1, the default, gets a title; any other type leaves it blank.
        tvTitle.text=if(type==1)"手术信息" else ""
        adp=IllFileDetailAdp(datas)
        listView.adapter=adp
        adp.addFooterView(LayoutInflater.from(this).inflate(R.layout.lo_bt_dv,null))
    }

    override fun setListener() {

    }

    override fun setData(surgeryDetailBean: SurgeryDetailBean) {
        // Clearing first makes each response replace the rows rather than append; a null data or
        // viewDate leaves the list empty.
        datas.clear()
        surgeryDetailBean.data?.viewDate?.let { datas.addAll(it) }
        adp.notifyDataSetChanged()
    }
}
