/*
 * Screen where a team owner sets two team-wide sharing switches, paid consultation and follow-up
 * management, and edits each member's sharing in a list. Team data is loaded through a second
 * presenter, TeamManagerPresenter, which createPresenter builds and binds to this screen; its
 * result comes back through setData. setData records the saved switch states before setting the
 * switches, so their change listeners send nothing on load. Each switch's change listener saves
 * the new state through ShareSetPresenter, and switching off also clears that flag on every
 * member. List rows call change to save one member and canOpen to ask whether the matching switch
 * is on.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.ServiceSettingsMemeberAdp
import com.quavaren.ajzxdoc.adapter.ShareSetAdp
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.iview.ShareSetView
import com.quavaren.ajzxdoc.iview.TeamManagerView
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.presenter.ShareSetPresenter
import com.quavaren.ajzxdoc.presenter.TeamManagerPresenter
import com.suke.widget.SwitchButton

class ShareSetAty : BaseAty<ShareSetView, ShareSetPresenter>(), ShareSetView, TeamManagerView,
    ServiceSettingsMemeberAdp.OnEditChange {
    /**
     * Created in createPresenter, not by the base class; being lateinit, logicStart depends on
     * createPresenter having run first.
     */
    private lateinit var teamMangerPresenter:TeamManagerPresenter
    /**
     * Shared with ShareSetAdp by reference, so flag edits made here show after
     * notifyDataSetChanged.
     */
    private val datas = ArrayList<TeamInfoBean.TeamMember>()
    private lateinit var adp: ShareSetAdp
    /**
     * Empty when the loaded team data has no id.
     */
    private var teamId = ""
    // Last team switch states known to the server; a change to the same state sends nothing.
    private var savedOnline = false
    private var savedFollow = false
    override fun getLayout(): Int {
        return R.layout.aty_share_set
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle)!!.text = "团队管理"
        adp = ShareSetAdp(datas, this)
        findViewById<RecyclerView>(R.id.listView)!!.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listView)!!.adapter = adp
    }

    override fun logicStart() {
        teamMangerPresenter.getData(this)
    }

    override fun setListener() {
        // An empty click listener makes the view consume taps so they do not fall through to views
        // beneath it.
        findViewById<View>(R.id.block)!!.setOnClickListener { }
        // Tapping the row only moves the switch: turning off waits for the dialog's confirm,
        // turning on is immediate; the switch's change listener does the saving.
        findViewById<RelativeLayout>(R.id.swClickOnline)!!.setOnClickListener {
            if (findViewById<SwitchButton>(R.id.swEnableOnline)!!.isChecked) {
                CommenDialogBuidler(this)
                    .setTitle("确认关闭权限")
                    .setDes("关闭后，团队成员将无法再接收您的付费咨询并进行回复?")
                    .setYesText("确认")
                    .setNoText("取消")
                    .setIsRect(true)
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            // Setting the switch here leads to its change listener below, which
                            // sends the save and clears member flags.
                            findViewById<SwitchButton>(R.id.swEnableOnline)!!.isChecked = false
                        }
                    })
                    .get()?.showit()
            } else {
                findViewById<SwitchButton>(R.id.swEnableOnline)!!.isChecked = true
            }
        }
        findViewById<RelativeLayout>(R.id.swClickFollow)!!.setOnClickListener {
            if (findViewById<SwitchButton>(R.id.swEnableFollow)!!.isChecked) {
                CommenDialogBuidler(this)
                    .setTitle("确认关闭权限")
                    .setDes("关闭后，团队成员将无法再接收您的随访管理申请?")
                    .setYesText("确认")
                    .setNoText("取消")
                    .setIsRect(true)
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            findViewById<SwitchButton>(R.id.swEnableFollow)!!.isChecked = false
                        }
                    })
                    .get()?.showit()
            } else {
                findViewById<SwitchButton>(R.id.swEnableFollow)!!.isChecked = true
            }
        }
        findViewById<SwitchButton>(R.id.swEnableOnline)!!
            .setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                    // Example: setData sets savedOnline to true before setting the switch to true,
                    // so this check returns and loading sends no save.
                    if (isChecked == savedOnline) return
                    savedOnline = isChecked
                    // The follow-up listener passes null in this argument position and its own
                    // state as the next one.
                    presenter?.saveTeam(this@ShareSetAty,isChecked)
                    // Only switching off cascades to members; switching on leaves each member's
                    // consultation flag as it was.
                    if (!isChecked) {
                        datas.forEach {
                            it.consultOpenFlag = false
                        }
                        adp.notifyDataSetChanged()
                    }
                }
            })
        findViewById<SwitchButton>(R.id.swEnableFollow)!!
            .setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                    if (isChecked == savedFollow) return
                    savedFollow = isChecked
                    // Null takes the consultation argument's place; only the follow-up state is
                    // given.
                    presenter?.saveTeam(this@ShareSetAty,null,isChecked)
                    if (!isChecked) {
                        datas.forEach {
                            it.followOpenFlag = false
                        }
                        adp.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun saveSuccess() {
    }

    override fun setData(data: TeamInfoBean) {
        // A null flag counts as off, both for the saved state and the switch.
        savedOnline = data.consultOpenFlag==true
        savedFollow = data.followOpenFlag==true
        findViewById<SwitchButton>(R.id.swEnableOnline)!!.isChecked = data.consultOpenFlag==true
        findViewById<SwitchButton>(R.id.swEnableFollow)!!.isChecked = data.followOpenFlag==true
        teamId = data.teamId?:""
        if(data.teamMemberList!=null) {
            // Appends to the list; existing entries are not cleared first.
            datas.addAll(data.teamMemberList!!)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Type 1 saves the member's consultation flag and ratio, type 2 the follow-up flag and ratio,
     * any other type nothing. Values are read from the bean at positon, so the row must update it
     * before calling; a null id or ratio is sent as an empty string.
     */
    override fun change(positon: Int, num: String, type: Int) {
        if(type==1){
            presenter?.saveOnlineMember(this,datas[positon].doctorTeamMemberId?:"",datas[positon].consultOpenFlag==true,datas[positon].consultShareRatio?:"")
        }else if(type==2){
            presenter?.saveFollow(this,datas[positon].doctorTeamMemberId?:"",datas[positon].followOpenFlag==true,datas[positon].followShareRatio?:"")
        }
    }

    /**
     * Type 1 checks the consultation switch; every other value checks the follow-up switch.
     */
    override fun canOpen(type: Int): Boolean {
        if(type==1){
            return findViewById<SwitchButton>(R.id.swEnableOnline)!!.isChecked
        }else{
            return findViewById<SwitchButton>(R.id.swEnableFollow)!!.isChecked
        }
    }

    override fun createPresenter(): ShareSetPresenter {
        // Bound to this screen as its TeamManagerView, so its getData result comes back through
        // setData.
        teamMangerPresenter = TeamManagerPresenter()
        teamMangerPresenter.createModule()
        teamMangerPresenter.bindView(this)
        // The !! throws if the base class returns no presenter.
        return super.createPresenter()!!
    }

    override fun bindView(): ShareSetView {
        return this
    }
}
