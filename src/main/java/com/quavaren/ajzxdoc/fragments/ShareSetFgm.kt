/*
 * Shows a team-member sharing screen whose header switch grants team members access, in one of two
 * modes taken from the "type" argument: 1 works through the online-consult presenter and 2 through
 * the follow-up management presenter. doBeforInit reads the mode into type, initView builds the
 * list and its header, createPresenter binds both extra presenters to this fragment, and
 * logicStart requests the settings for the current mode. Tapping the header row flips the switch,
 * asking for confirmation only before turning it off. The switch listener then saves the new state
 * and, when off, clears each member's flag for that mode. savedChecked is shared by the load
 * callback and the listener so that loading the server's state does not send a save back.
 */
package com.quavaren.ajzxdoc.fragments

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.BaseFragment
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MemberShareSetAdp
import com.quavaren.ajzxdoc.adapter.ServiceSettingsMemeberAdp
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.iview.OnlineSettingView
import com.quavaren.ajzxdoc.iview.RemoteManagerSettingsView
import com.quavaren.ajzxdoc.iview.ShareSetView
import com.quavaren.ajzxdoc.ktbean.ManagerSettingsInfo
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean
import com.quavaren.ajzxdoc.presenter.OnlineSettingPresenter
import com.quavaren.ajzxdoc.presenter.RemoteManagerSettingsPresenter
import com.quavaren.ajzxdoc.presenter.ShareSetPresenter
import com.suke.widget.SwitchButton

class ShareSetFgm: BaseFragment<ShareSetView, ShareSetPresenter>(), ShareSetView, ServiceSettingsMemeberAdp.OnEditChange,
    RemoteManagerSettingsView, OnlineSettingView {


    /**
     * Built in initView, which also creates headView, so setListener and setInfo rely on initView
     * having run first.
     */
    private lateinit var shareSetAdp: MemberShareSetAdp
    /**
     * Rows shown by the adapter; setInfo appends the loaded members here, and the switch listener
     * edits their flags in place.
     */
    private val datas = ArrayList<OnlineSettingsBean.TeamMember>()
    private val tempDatas = ArrayList<OnlineSettingsBean.TeamMember>()
    /**
     * Header with the description text, the clickable row and the switch; every header lookup in
     * this class goes through it.
     */
    lateinit var headView: View
    // Last switch state known to the server; a change to the same state sends nothing.
    private var savedChecked = false
    companion object{
        /**
         * Stores the mode under "type"; doBeforInit and initView read it back and default to 1
         * when it is absent.
         */
        fun getIns(type:Int): ShareSetFgm {
            val ins = ShareSetFgm()
            val bundle = Bundle()
            bundle.putInt("type", type)
            ins.arguments = bundle
            return ins
        }
    }

    /**
     * 1 means online consultation and 2 means follow-up management; any other value makes
     * logicStart and the switch listener do nothing.
     */
    var type = 1

    override fun initView() {
        // The adapter reads the mode from arguments directly, not from the type field.
        shareSetAdp = MemberShareSetAdp(datas,arguments?.getInt("type")?:1)
        getRootView().findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getRootView().findViewById<RecyclerView>(R.id.listView).adapter = shareSetAdp
        headView = inflatLayout(R.layout.aty_shareset_head,requireContext())
        shareSetAdp.addHeaderView(headView)
        // The description text depends on the mode: 1 gets the first sentence and any other value
        // gets the second.
        headView.findViewById<TextView>(R.id.itemDes).text = if((arguments?.getInt("type") ?: 1) == 1)"开启后，团队成员可以对您的在线咨询进行回复" else "开启后，团队成员可以接收您的随访管理申请"
        // Keeps the header visible while the member list is empty.
        shareSetAdp?.headerWithEmptyEnable = true
    }

    /**
     * Binds both mode presenters to this fragment as their view before returning the base
     * presenter, so their callbacks (setInfo, saveSucess, setSettingsInfo) arrive here whichever
     * mode is active.
     */
    override fun createPresenter(): ShareSetPresenter {
    followDocPresenter = RemoteManagerSettingsPresenter()
    followDocPresenter.createModule()
    followDocPresenter.bindView(this)

        onlineDocPresenter = OnlineSettingPresenter()
        onlineDocPresenter.createModule()
        onlineDocPresenter.bindView(this)
        return super.createPresenter()
    }

    private lateinit var followDocPresenter: RemoteManagerSettingsPresenter
    private lateinit var onlineDocPresenter: OnlineSettingPresenter

    /**
     * Only the current mode's presenter fetches; for mode 1 the result comes back through setInfo.
     */
    override fun logicStart() {
        when(type){
            1->{
                onlineDocPresenter?.getInfo(requireContext())
            }
            2->{
                followDocPresenter.getInfo(requireContext())
            }
        }
    }

    override fun setListener() {
        shareSetAdp.callBack = this
        // The row click drives the switch, and setting isChecked fires the checked-change listener
        // below, which does the actual save; turning off waits for the dialog's yes, while turning
        // on happens at once.
        headView.findViewById<RelativeLayout>(R.id.swClick).setOnClickListener {
            if(headView.findViewById<SwitchButton>(R.id.swEnable).isChecked){
                CommenDialogBuidler(requireContext()).setTitle("确认关闭权限")
                    .setDes(if(type == 1)"关闭后，团队成员将无法再接收您的付费咨询并进行回复?" else "关闭后，团队成员将无法再接收您的随访管理申请?").setYesText("确认")
                    .setNoText("取消").setIsRect(true).setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = false
                        }

                        override fun no() {
                            super.no()
                        }
                    }).get()?.showit()
            }else{
                headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = true
            }
        }


        headView.findViewById<SwitchButton>(R.id.swEnable).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(v: SwitchButton?, isChecked: Boolean) {
                // Example: setInfo sets savedChecked to true before checking the switch, so the
                // listener sees true == true and returns without saving the state it just loaded.
                if (isChecked == savedChecked) return
                // Recorded before saving, so a second change to the same state is ignored.
                savedChecked = isChecked
                when(type){
                    1->{
                        onlineDocPresenter.saveTeam(requireContext(), isChecked)
                        // Turning off clears every member's consult flag locally so the rows show
                        // access removed; turning on leaves members' flags as they were.
                        if (!isChecked) {
                            datas.forEach {
                                it.consultOpenFlag = false
                            }
                            shareSetAdp.notifyDataSetChanged()
                        }
                    }
                    2->{
                        // Only the fifth argument carries the switch state, "1" for on and "0" for
                        // off; all other settings are passed as null.
                        followDocPresenter?.saveManagerSets(requireContext(),null,null,
                          null,null, if(isChecked)"1" else "0",null,null,null)

                        if (!isChecked) {
                            datas.forEach {
                                it.followOpenFlag = false
                            }
                            shareSetAdp.notifyDataSetChanged()
                        }
                    }
                }

            }
        })
    }

    override fun bindView(): ShareSetView = this

    override fun getContentId() = R.layout.fgm_share_set


    override fun doBeforInit() {
        super.doBeforInit()
        // Runs before initView, so type is already set when the listeners and logicStart use it;
        // the default is 1.
        type = arguments?.getInt("type") ?: 1
    }

    override fun setInfo(onlineSettingsBean: OnlineSettingsBean) {
        // Shows the content layout only once data has arrived.
        getRootView().findViewById<RelativeLayout>(R.id.loF).visibility = View.VISIBLE
        val data = onlineSettingsBean.teamMembers
               datas.addAll(data ?: ArrayList())
            // Set before the switch so the listener's guard sees no change; a null consultOpenFlag
            // counts as off.
            savedChecked = onlineSettingsBean.consultOpenFlag == true
            headView.findViewById<SwitchButton>(R.id.swEnable)?.isChecked = onlineSettingsBean.consultOpenFlag == true
            shareSetAdp.notifyDataSetChanged()
    }

    override fun saveSuccess() {
    }

    override fun saveSucess() {
    }

    override fun change(positon: Int, num: String, type: Int) {
    }

    override fun setSettingsInfo(data: ManagerSettingsInfo) {

    }
}
