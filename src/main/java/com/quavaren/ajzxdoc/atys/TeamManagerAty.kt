/*
 * Shows the doctor's team as a list of members under a header with the team's name and icon. The
 * presenter's getData answers through setData, which replaces the member list and refreshes the
 * header. A notice dialog says the configuration is view-only. Tapping a member opens
 * MemberDetailAty, the header's add button opens ShareSetAty, and leaving always reports
 * RESULT_OK.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.TeamManagerAdp
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.NoButtonDialog
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.iview.TeamManagerView
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.presenter.TeamManagerPresenter
import com.quavaren.ajzxdoc.setLayoutManager
import kotlinx.android.synthetic.main.aty_team_head.view.*
import kotlinx.android.synthetic.main.aty_teammanager.*

/**
 * 团队管理
 */
class TeamManagerAty:BaseAty<TeamManagerView,TeamManagerPresenter>(),TeamManagerView{

    // The adapter is built over this list itself, so setData refreshes the screen by changing it
    // and calling notifyDataSetChanged.
    private val datas = ArrayList<TeamInfoBean.TeamMember>()
    private lateinit var adp: TeamManagerAdp
    private lateinit var headView: View
    private var teamId = ""
    override fun bindView(): TeamManagerView {
     return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_teammanager
    }

    override fun initView() {
        tvTitle.text = "团队管理"
        adp = TeamManagerAdp(datas)
        listView.adapter = adp
        listView.setLayoutManager(this)
        // The header must be inflated and attached before setListener, which reaches its btAdd
        // button.
        headView = inflate(R.layout.aty_team_head)
        adp.addHeaderView(headView)
        adp.addFooterView(inflate(R.layout.lo_bt_dv))
    }

    override fun logicStart() {
        getPresenter()?.getData(this)

        // The dialog is created and shown right after the data request is made, without waiting
        // for the reply.
        val dialog: NoButtonDialog? = CommenDialogBuidler(this).initNoBt()
        dialog?.title = "提示"
        dialog?.des = "配置仅查看，如需操作请联系爱甲随访专员。"
        dialog?.showit()
    }

    // The system back key goes through btLeft, so both ways out set RESULT_OK before finishing.
    override fun onBackPressed() {
        btLeft.performClick()
    }
    override fun setListener() {
        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        adp.setOnItemClickListener(OnItemClickListener {
            adapter, view, i ->
            val intent = Intent(this@TeamManagerAty, MemberDetailAty::class.java)
            // Each member's own teamId and memberDoctorId are passed, not this screen's teamId
            // field.
            intent.putExtra("teamId", datas[i].teamId)
            intent.putExtra("doctorId", datas[i].memberDoctorId)
            startActivity(intent)
        })

        headView.btAdd.setOnClickListener {
            val intent = Intent(this@TeamManagerAty, ShareSetAty::class.java)
            // Started for a result with Constant.ACTIVITY_REFRESH; this class has no
            // onActivityResult of its own.
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

    }

    override fun setData(data: TeamInfoBean) {
        // Clearing first makes each reply replace the list. A null teamMemberList leaves it empty,
        // and a null teamId is stored as "".
        datas.clear()
        teamId = data.teamId?:""
        data.teamMemberList?.let { datas.addAll(it) }
        adp.notifyDataSetChanged()
        headView.docName.text = data.doctorName

        headView.teamIcon.loadIOHead(data.headImg)
    }


}
