/*
 * Shows a titled list of detail entries for one record. initView reads the title, id, type and
 * dType extras and binds an IllFileDetailChildAdp over the datas list, then logicStart asks the
 * presenter for the detail. The presenter answers through setLabDetail, which clears and refills
 * that same list object and then notifies the adapter.
 */
package com.quavaren.ajzxdoc.atys

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.inflate
import kotlinx.android.synthetic.main.aty_lab_detail.*

class LabDetailAty: com.quavaren.ajzxdoc.BaseAty<com.quavaren.ajzxdoc.iview.LabDetailView, com.quavaren.ajzxdoc.presenter.LabDeteailPresenter>(), com.quavaren.ajzxdoc.iview.LabDetailView {
    private var id: String ?= null
    private var type = 1
    private var detailType = 0

    private val datas = ArrayList<com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean.Data.ViewDate.TypeValue>()
    private lateinit var adp: com.quavaren.ajzxdoc.adapter.IllFileDetailChildAdp

    override fun initView() {
        tvTitle.text = intent.getStringExtra("name")  ?: ""

        // Stays null when the extra is absent, and logicStart then sends an empty string as the
        // id.
        id = intent.getStringExtra("id")
        type = intent.getIntExtra("type", 1)
        // The extra key is "dType", not "detailType"; it defaults to 0 when missing.
        detailType = intent.getIntExtra("dType", 0)
        adp = com.quavaren.ajzxdoc.adapter.IllFileDetailChildAdp(datas)
        listView.adapter = adp
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adp.addFooterView(inflate(R.layout.list_bt_12))
    }

    override fun logicStart() {
        presenter?.getDetal(this, detailType, id?: "", type)
    }

    override fun setListener() {
    }

    // The list is changed in place rather than replaced, because the adapter was built with this
    // object in initView.
    override fun setLabDetail(datas: ArrayList<com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean.Data.ViewDate.TypeValue>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun bindView(): com.quavaren.ajzxdoc.iview.LabDetailView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_lab_detail
    }
}
