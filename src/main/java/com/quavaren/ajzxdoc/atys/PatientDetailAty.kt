/*
 * Shows one patient's header, built straight from launch intent extras, above a list the presenter
 * loads for the "pid" extra. logicStart sends the request, and the presenter returns rows through
 * setPatientSerList, which refills the adapter's list.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PatientDetailListAdp
import com.quavaren.ajzxdoc.iview.PatientView
import com.quavaren.ajzxdoc.ktbean.PatientDetailBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.presenter.PatientPresenter

import kotlinx.android.synthetic.main.aty_patient_detail.*

class PatientDetailAty: BaseAty<PatientView, PatientPresenter>(), PatientView {


    private lateinit var adp: PatientDetailListAdp
    private val datas = ArrayList<PatientDetailBean.Data>()
    // Empty when the "pid" extra is missing; the request is still sent with the empty value.
    private var pid: String = ""

    override fun initView() {

        tvTitle.text = intent.getStringExtra("name") ?: ""

        adp = PatientDetailListAdp(datas)
        listView.adapter = adp
        pid = intent.getStringExtra("pid") ?: ""

        itemAva.loadPic(intent.getStringExtra("ava") ?: "")
        itemName.text = intent.getStringExtra("name")
        // Sex 1 picks the man icon; 0, the default, and any other value pick the women icon.
        itemSex.setImageResource(if (intent.getIntExtra("sex", 0) == 1) R.mipmap.icon_man else R.mipmap.icon_women)
        // Status 0 or a missing extra shows not operated, 1 shows operated, and any other value
        // leaves the label empty.
        itemStatus.text = when(intent.getIntExtra("isop", 0)) {
            0 -> { "未手术" }
            1 -> { "已手术" }
            else -> { "" }
        }
    }

    override fun logicStart() {
        presenter?.getSerList(this, pid)
    }

    override fun setListener() {
    }

    override fun setPatientSerList(datas: ArrayList<PatientDetailBean.Data>) {
        // The adapter holds this same list, so it is refilled in place instead of being replaced.
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun bindView(): PatientView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_patient_detail
    }
}
