/*
 * Shows one team member's details and, below them, a list of completed services, using teamId and
 * doctorId read from the launching intent. logicStart passes both ids to the presenter, which
 * answers through setdata. setdata fills the header fields and refills datas, which the adapter
 * shows along with a footer and an empty view. The left button finishes with RESULT_OK, while the
 * back button finishes without setting a result.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MemberDetailAdp
import com.quavaren.ajzxdoc.iview.MemberDetailView
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.response.MemberDetaiLBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.presenter.MemberDetailPresenter

import kotlinx.android.synthetic.main.aty_member_detail.*

class MemberDetailAty:BaseAty<MemberDetailView,MemberDetailPresenter>(),MemberDetailView {
    private var teamId: String? = ""
    private var doctorId: String? = ""
    private val datas = arrayListOf<MemberDetaiLBean.CompleteService>()
    private lateinit var adp:MemberDetailAdp
    override fun getLayout() = R.layout.aty_member_detail

    override fun initView() {
        tvTitle.text = "成员详情"
        adp= MemberDetailAdp(datas)
        listView.adapter= adp
        listView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        adp.addFooterView(inflate(R.layout.lo_bt_dv))
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data,this))
        // A missing extra becomes an empty string, so logicStart always passes non-null ids.
        teamId = intent.getStringExtra("teamId")?:""
        doctorId = intent.getStringExtra("doctorId")?:""
    }

    override fun bindView(): MemberDetailView = this

    override fun logicStart() {
        presenter?.get(this,teamId?:"",doctorId?:"")
    }

    override fun setListener() {
        btLeft.setOnClickListener {
            // The caller can tell the two exits apart by the result code, since only this one
            // reports RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
        btBack.setOnClickListener {
            finish()
        }
    }

    override fun setdata(data: MemberDetaiLBean) {
        memberAva.loadIOHead(data.doctorHeadImg?:"")
        memberName.setText(data.doctorName)
        askPercent.setText(data.consultShareRatio ?: "")
        remotePercent.setText(data.followShareRatio ?: "")
        // Each ratio is checked on its own: a value equal to this fixed marker string is drawn in
        // red, and any other value in dark grey.
        if (data.consultShareRatio == "未开通"){
            askPercent.setTextColor(Color.parseColor("#FF3131"))
        }else{
            askPercent.setTextColor(Color.parseColor("#333333"))
        }
        if (data.followShareRatio == "未开通"){
            remotePercent.setTextColor(Color.parseColor("#FF3131"))
        }else{
            remotePercent.setTextColor(Color.parseColor("#333333"))
        }
        // Old services are dropped first; a non-null completeServiceList is then copied in and the
        // adapter is refreshed.
        datas.clear()
        data.completeServiceList?.let {
            datas.addAll(it)
            adp.notifyDataSetChanged()
        }

    }
}
