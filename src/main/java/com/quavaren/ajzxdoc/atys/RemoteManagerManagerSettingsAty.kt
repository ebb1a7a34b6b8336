/*
 * Screen for a doctor's follow-up management settings. A header holds the enable switch, the
 * pay-mode radio group, the free-turns and first-reply-hours pickers, a preset price grid with a
 * custom-price footer and the team switch, and below it sits a list of team doctors. logicStart
 * asks the presenter for the current settings, and setSettingsInfo writes them into the header and
 * into datas. Every user change is sent at once through presenter.saveManagerSets, with only the
 * changed setting's argument non-null. payType, payTypeLock and savedTeam are shared between the
 * listeners and setSettingsInfo so that values written from server data are not sent back, and
 * doctors move between datas and tempDatas as the team switch changes.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Dialog
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MemberShareSetAdp
import com.quavaren.ajzxdoc.adapter.OnlineSettingsPriceAdp
import com.quavaren.ajzxdoc.adapter.ServiceSettingsMemeberAdp
import com.quavaren.ajzxdoc.customview.DecimalDigitsInputFilter
import com.quavaren.ajzxdoc.iview.RemoteManagerSettingsView
import com.quavaren.ajzxdoc.keep
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.ktbean.ManagerSettingsInfo
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsBean
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsPriceBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.presenter.RemoteManagerSettingsPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.suke.widget.SwitchButton

/**
 * Serves as its own presenter view, so bindView returns this. It also serves as the member
 * adapter's edit callback, so row edits arrive in change.
 */
class RemoteManagerManagerSettingsAty : BaseAty<RemoteManagerSettingsView, RemoteManagerSettingsPresenter>(),RemoteManagerSettingsView,ServiceSettingsMemeberAdp.OnEditChange {
    override fun canOpen(positon: Int): Boolean {
        return super.canOpen(positon)
    }

    override fun getLayout(): Int = R.layout.aty_remote_manager_settings

    override fun bindView(): RemoteManagerSettingsView  = this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "随访管理"
        shareSetAdp = ServiceSettingsMemeberAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = shareSetAdp

        // The header takes adapter position 0, so each doctor row's adapter position is one more
        // than its index in datas; change relies on that offset.
        headView = inflate(R.layout.remote_settings_head)
        shareSetAdp.addHeaderView(headView)
        shareSetAdp.callBack = this
        // Panning instead of resizing keeps the layout in place when the keyboard opens for the
        // custom price field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initSelections()
    }

    /**
     * Builds the picker labels and the preset price grid with its custom-price footer. turns gets
     * ten labels, so picker row i means i+1 round trips. times gets the hours 24 through 46, which
     * is twenty-three entries, with row 0 being "24".
     */
    private fun initSelections() { //初始化弹框供选择的数据及价格列表
        for (i in 1..10) {
            turns.add("${i}次来回")
        }
        for (i in 24..46) {
            times.add("${i}")
        }

        (headView.findViewById<RecyclerView>(R.id.priceList).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter holds priceDatas itself, so the entries added after construction still show.
        // dealPayType looks up the price 50 entry with [0], which works only because 50 is one of
        // these six presets.
        priceAdp = OnlineSettingsPriceAdp(priceDatas)
        priceDatas.add(OnlineSettingsPriceBean(5, false))
        priceDatas.add(OnlineSettingsPriceBean(10, false))
        priceDatas.add(OnlineSettingsPriceBean(20, false))
        priceDatas.add(OnlineSettingsPriceBean(50, false))
        priceDatas.add(OnlineSettingsPriceBean(100, false))
        priceDatas.add(OnlineSettingsPriceBean(200, false))
        headView.findViewById<RecyclerView>(R.id.priceList).adapter = priceAdp
        headView.findViewById<RecyclerView>(R.id.priceList).itemAnimator?.changeDuration = 0L
        // Four columns put the six presets on two rows.
        headView.findViewById<RecyclerView>(R.id.priceList).layoutManager = GridLayoutManager(this, 4)


        //底部自定义价格
        val view = inflate(R.layout.online_setting_fee_item0)!!
        // The footer edit field starts unfocusable, so touching it does nothing until its label is
        // tapped. That tap makes the field focusable, focuses it and opens the keyboard, which in
        // turn fires the focus listener set below. The margin cast relies on the footer having
        // LinearLayout params once it is added.
        priceAdp?.addFooterView(view)
        view.findViewById<TextView>(R.id.itemTv).visibility = View.VISIBLE
        view.findViewById<EditText>(R.id.itemEt).visibility = View.VISIBLE
        view.findViewById<EditText>(R.id.itemEt).filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(0,
                        99999.0, 1.0))
        view.findViewById<EditText>(R.id.itemEt).setFocusable(false)
        view.findViewById<EditText>(R.id.itemEt).setFocusableInTouchMode(false)
        view.findViewById<TextView>(R.id.itemTv).setDelayClickListener {
            //定价
            view.findViewById<EditText>(R.id.itemEt).setFocusable(true)
            view.findViewById<EditText>(R.id.itemEt).setFocusableInTouchMode(true)
            view.findViewById<EditText>(R.id.itemEt).requestFocus()
            KeyboardUtil.showK(this@RemoteManagerManagerSettingsAty, view.findViewById(R.id.itemEt))
        }
        (view.layoutParams as LinearLayout.LayoutParams).setMargins(Utils.dp2px(3.5f), 0, Utils.dp2px(3.5f), Utils.dp2px(8f))

        // On the keyboard action, the text with any 元 removed is sent as the fee, so "80元" is
        // saved as "80"; blank text sends nothing. Returning true marks the action as handled.
        view.findViewById<EditText>(R.id.itemEt).setOnEditorActionListener { p0, p1, p2 ->
            val fee = p0.text.toString().replace("元","")
            if (fee.isNotEmpty()) {
                presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty, null, null, fee, null, null, null, null, null)
            }
            true
        }

        // When the field gains focus while no free turns are shown, meaning an empty label or
        // "0次", the screen moves to mixed mode with five free turns. payTypeLock is set before
        // check so the radio listener returns early instead of saving mode defaults.
        // dealPayType(false) then updates visibility and clears the lock, and only the turns value
        // "5" is saved. For example, settings with FOLLOWUP_FREE_TIME 0 show "0次", so the first
        // focus switches the label to "5次".
        view.findViewById<EditText>(R.id.itemEt).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                if (headView.findViewById<TextView>(R.id.tvTurns).text.isNullOrEmpty() || headView.findViewById<TextView>(R.id.tvTurns).text == "0次"){
                    headView.findViewById<TextView>(R.id.tvTurns).text = "5次"

                    payType = 3
                    payTypeLock = true
                    headView.findViewById<RadioGroup>(R.id.rgPayWay).check(R.id.rbMix)
                    dealPayType(false)
                    presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty, null, "5", null, null, null, null, null, null)
                }
            }
        }
    }

    /**
     * Refreshes the member list, then asks the presenter for the settings; setSettingsInfo is the
     * view method that applies them.
     */
    override fun logicStart() {
        shareSetAdp.notifyDataSetChanged()
        presenter?.getInfo(this)
    }

    /**
     * Reports RESULT_OK on every exit, whether or not anything changed; the back button in the
     * title bar does the same.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun setListener() {
        // The price adapter reports the tapped preset's index, and the price at that index is
        // saved as the fee, so index 2 sends "20". payType is not touched here.
        priceAdp.callBack = {
            presenter?.saveManagerSets(this, null, null, priceDatas[it].price?.toString(), null, null, null, null, null)
        }

        findViewById<ImageView>(R.id.btLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })

        headView?.apply {
            // Inside this listener findViewById is called on the activity, which finds the header
            // views through the attached list. tag11 is shown only for mixed mode, and only from
            // here, because dealPayType does not change it.
            findViewById<RadioGroup>(R.id.rgPayWay)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    if (payTypeLock) {  //程序赋初始值时不处理
                        return
                    }

                    // Each radio maps to a mode. Free is 1 and hides the turns, price box and
                    // grid; pay is 2 and shows only the price parts; mixed is 3 and shows
                    // everything.
                    when (checkedId) {
                        R.id.rbFree -> {
                            payType = 1

                            this@RemoteManagerManagerSettingsAty.findViewById<LinearLayout>(R.id.btTurns).visibility = View.GONE
                            this@RemoteManagerManagerSettingsAty.findViewById<LinearLayout>(R.id.loPrice).visibility = View.GONE
                            this@RemoteManagerManagerSettingsAty.findViewById<RecyclerView>(R.id.priceList).visibility = View.GONE
                            this@RemoteManagerManagerSettingsAty.findViewById<TextView>(R.id.tag11).visibility = View.GONE
                        }
                        R.id.rbPay -> {
                            payType = 2

                            this@RemoteManagerManagerSettingsAty.findViewById<LinearLayout>(R.id.btTurns).visibility = View.GONE
                            this@RemoteManagerManagerSettingsAty.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
                            this@RemoteManagerManagerSettingsAty.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
                            this@RemoteManagerManagerSettingsAty.findViewById<TextView>(R.id.tag11).visibility = View.GONE
                        }
                        R.id.rbMix -> {
                            payType = 3

                            this@RemoteManagerManagerSettingsAty.findViewById<LinearLayout>(R.id.btTurns).visibility = View.VISIBLE
                            this@RemoteManagerManagerSettingsAty.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
                            this@RemoteManagerManagerSettingsAty.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
                            this@RemoteManagerManagerSettingsAty.findViewById<TextView>(R.id.tag11).visibility = View.VISIBLE
                        }
                    }

                    // For a manual switch, dealPayType also saves the mode's defaults. For
                    // example, rbMix sends 5 free turns and fee 50, selects the 50 preset and
                    // clears the custom field.
                    dealPayType(true)
                }
            })

            // 随访设置
            findViewById<RelativeLayout>(R.id.swClick).setOnClickListener {
                jumpDetai(R.layout.online_settings_remote)
            }

            //团队信息
            findViewById<RelativeLayout>(R.id.teamClick).setOnClickListener {
                DetailsManager.createFolowUpTeamDialog(this@RemoteManagerManagerSettingsAty)
            }

            //来回次数
            findViewById<LinearLayout>(R.id.btTurns).setOnClickListener {
                // On confirm, the label is written and the row index plus one is saved as the free
                // turns, so the third row, "3次来回", saves "3". The picker starts at row 0 each
                // time, not at the current value.
                val picker = OptionsPickerBuilder(this@RemoteManagerManagerSettingsAty,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            val tx = "${turns[options1]}"
                            findViewById<TextView>(R.id.tvTurns).text = tx
                            presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty,
                                    null, (options1 + 1).toString(), null, null, null, null, null, null)
                        })
                        .setTitleText("选择来回次数")
                        .setContentTextSize(20)
                        .setDividerColor(Color.DKGRAY)
                        .setTitleColor(Color.parseColor("#008aff"))
                        .setCancelColor(Color.parseColor("#008aff"))
                        .setSubmitColor(Color.parseColor("#008aff"))
                        .setTextColorCenter(Color.BLACK)
                        .setLineSpacingMultiplier(3f)
                        .setOutSideColor(0x00000000)
                        .setSelectOptions(0)
                        .build<Any>()
                picker.setPicker(turns)
                picker.show()
            }

            //首次交流时间
            findViewById<LinearLayout>(R.id.btTime).setOnClickListener {
                // The chosen hour string itself is saved, so row 0 saves "24" and shows "24小时".
                val picker = OptionsPickerBuilder(this@RemoteManagerManagerSettingsAty,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            val tx = "${times[options1]}小时"
                            findViewById<TextView>(R.id.tvTime).text = tx
                            presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty,
                                    null, null, null, times[options1], null, null, null, null)

                        })
                        .setTitleText("选择小时")
                        .setContentTextSize(20)
                        .setDividerColor(Color.DKGRAY)
                        .setTitleColor(Color.parseColor("#008aff"))
                        .setCancelColor(Color.parseColor("#008aff"))
                        .setSubmitColor(Color.parseColor("#008aff"))
                        .setTextColorCenter(Color.BLACK)
                        .setLineSpacingMultiplier(3f)
                        .setOutSideColor(0x00000000)
                        .setSelectOptions(0)
                        .build<Any>()
                picker.setPicker(times)
                picker.show()
            }

            //滑动开关
            findViewById<SwitchButton>(R.id.swEnable).setOnCheckedChangeListener { _, isChecked ->
                presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty, if (isChecked) "1" else "0", null, null, null, null, null, null, null)
                // The enable flag is sent as "1" or "0", and the lower section is shown only while
                // the switch is on.
                findViewById<LinearLayout>(R.id.loBottom).visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            //是否加入团队
            findViewById<SwitchButton>(R.id.swTeam).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                    // setSettingsInfo sets savedTeam before it sets isChecked. Writing the server
                    // state into the switch therefore matches here and sends nothing.
                    if (isChecked == savedTeam) return
                    savedTeam = isChecked
                    // Turning the team on sends "1" and brings back the doctors held in tempDatas.
                    if (isChecked) {
                        presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty, null, null, null, null, "1", null, null, null)

                        datas.addAll(tempDatas)
                        tempDatas.clear()
                        shareSetAdp.notifyDataSetChanged()
                    } else {
                        // Turning it off sends "0" and marks each doctor IS_JOIN_FOLLOW 0 in
                        // memory only. It then moves them into tempDatas, so the list shows none.
                        presenter?.saveManagerSets(this@RemoteManagerManagerSettingsAty, null, null, null, null, "0", null, null, null)

                        for (i in datas) {
                            i.IS_JOIN_FOLLOW = 0
                        }
                        tempDatas.addAll(datas)
                        datas.clear()
                        shareSetAdp.notifyDataSetChanged()
                    }
                }
            })

            findViewById<LinearLayout>(R.id.btExtra).setOnClickListener { }
        }
    }

    /**
     * Adapter positions count the header, so positon-1 is the datas index: position 1 is datas[0].
     * Both branches send the same three fields read from that doctor's bean, namely its id,
     * FOLLOW_RATIO and IS_JOIN_FOLLOW. num only decides which branch runs, and type is not used.
     */
    override fun change(positon: Int, num: String, type: Int) {
        if (num.length == 0) {
            presenter?.saveManagerSets(this, null, null, null, null, null, datas[positon-1].TEAM_DOCTOR_ID, datas[positon-1].FOLLOW_RATIO.toString(), datas[positon-1].IS_JOIN_FOLLOW.toString())
        }else {
            for ((index, userInfo) in datas.withIndex()) {
                if (index == positon-1){
                    presenter?.saveManagerSets(this, null, null, null, null, null, datas[index].TEAM_DOCTOR_ID, datas[index].FOLLOW_RATIO.toString(), datas[positon-1].IS_JOIN_FOLLOW.toString())
                }
            }
        }
    }


    /**
     * Applies the fetched settings. When SETTINGS is absent, the header controls keep their
     * values, but the doctor list is still replaced and split by the switch states.
     */
    override fun setSettingsInfo(data: ManagerSettingsInfo) {
        headView.findViewById<LinearLayout>(R.id.lohead).visibility = View.VISIBLE
        data.data?.SETTINGS?.let { settings ->

            headView.findViewById<TextView>(R.id.tvTurns).text = "${settings.FOLLOWUP_FREE_TIME}次"

            //是否团队负责人
            if (settings.IS_TEAM_LEADER == 1){
                headView.findViewById<RelativeLayout>(R.id.loTeam).visibility  = View.VISIBLE
                headView.findViewById<LinearLayout>(R.id.btExtra).visibility =  View.VISIBLE
            }else{
                headView.findViewById<RelativeLayout>(R.id.loTeam).visibility  = View.GONE
                headView.findViewById<LinearLayout>(R.id.btExtra).visibility = View.GONE

                settings.IS_FOLLOWUP_TEAM_OPEN = 0
            }

            //随访管理开关
            headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = settings.IS_OPEN_FOLLOW_MANAGE == 1
            //关闭了随访管理开关 就把团队随访开关也关闭
            if (settings.IS_OPEN_FOLLOW_MANAGE == 0){
                settings.IS_FOLLOWUP_TEAM_OPEN = 0
            }
            //团队随访开关
            savedTeam = settings.IS_FOLLOWUP_TEAM_OPEN == 1
            headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = settings.IS_FOLLOWUP_TEAM_OPEN == 1

            //首次交流时间
            headView.findViewById<TextView>(R.id.tvTime).text = "${settings.FIRST_TIME_LIMIT}小时"
            //定价
            var extraFee: Int? = null
            // The fee is parsed after removing 元. A null EXTRA_FEE leaves extraFee null, and text
            // that is not a number throws and is swallowed, which also leaves it null.
            try {
                extraFee = settings.EXTRA_FEE?.replace("元","")?.toDouble()?.keep(0)?.toInt()
            }catch (e:Exception){

            }
            if (extraFee != null){
                // A fee equal to a preset selects that chip. Any other value, including 0 since no
                // preset is 0, is shown in the blue-styled custom field with 元 appended.
                if (priceDatas.filter { it.price == extraFee }.isNotEmpty()){
                    priceDatas.filter { it.price == extraFee }[0].isSelect = true
                    priceAdp.notifyDataSetChanged()
                }else {
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("${settings.EXTRA_FEE?.replace("元","")?.toDouble()?.keep(0)}元")
                }
            }

            //付费方式
            if (settings.EXTRA_FEE.isNullOrEmpty() || settings.FOLLOWUP_FREE_TIME.isNullOrEmpty()){
                payType = 0

                headView.findViewById<RadioGroup>(R.id.rgPayWay).check(R.id.rbPay)
            }else if (extraFee == 0){   //免费模式
                payType = 1

                headView.findViewById<RadioGroup>(R.id.rgPayWay).check(R.id.rbFree)
            }else if (settings.FOLLOWUP_FREE_TIME?.toDoubleOrNull()?.keep(0)?.toInt() == 0){ //无免费次数
                payType = 2

                headView.findViewById<RadioGroup>(R.id.rgPayWay).check(R.id.rbPay)
            }else {
                payType = 3

                headView.findViewById<RadioGroup>(R.id.rgPayWay).check(R.id.rbMix)
            }
            logs("$payType-----payType","数据")
            dealPayType(false)

        }

        // The server's doctor list replaces datas entirely.
        data.data?.TEAM_DOCTORS?.let {
            datas.clear()
            datas.addAll(it)
            shareSetAdp.notifyDataSetChanged()
        }

        // The net effect is that every doctor ends up in datas when swTeam is on and in tempDatas
        // when it is off. For example, with enable off and team on, the first block moves datas
        // into tempDatas and the second block moves them back.
        headView?.let {
            if (it.findViewById<SwitchButton>(R.id.swEnable).isChecked){
                it.findViewById<LinearLayout>(R.id.loBottom).visibility = View.VISIBLE
                if (it.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                    datas.addAll(tempDatas)
                    tempDatas.clear()
                    shareSetAdp.notifyDataSetChanged()
                }
            }else {
                it.findViewById<LinearLayout>(R.id.loBottom).visibility  = View.GONE
                if (it.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                    tempDatas.addAll(datas)
                    datas.clear()
                    shareSetAdp.notifyDataSetChanged()
                }
            }

            if (it.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                datas.addAll(tempDatas)
                tempDatas.clear()
                shareSetAdp.notifyDataSetChanged()
            }else {
                tempDatas.addAll(datas)
                datas.clear()
                shareSetAdp.notifyDataSetChanged()
            }
        }
    }

    /** Shows the given explanation layout in a dialog; a tap outside closes it. */
    private fun jumpDetai(layoutId: Int) {
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.setContentView(layoutId)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Shows the turns row, price box and grid according to payType, with 0 and 2 looking the same.
     * With isManual true, it also saves that mode's defaults and resets the price grid. Otherwise
     * it saves nothing and releases payTypeLock, so later radio changes run the save logic.
     */
    fun dealPayType(isManual : Boolean? = false) {
        when (payType) {
            0 -> {
                headView.findViewById<LinearLayout>(R.id.btTurns).visibility = View.GONE
                headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
                headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
            }
            1 -> {
                headView.findViewById<LinearLayout>(R.id.btTurns).visibility = View.GONE
                headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.GONE
                headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.GONE
            }
            2 -> {
                headView.findViewById<LinearLayout>(R.id.btTurns).visibility = View.GONE
                headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
                headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
            }
            3 -> {
                headView.findViewById<LinearLayout>(R.id.btTurns).visibility = View.VISIBLE
                headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
                headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
            }
        }

        if (isManual == true){
            when (payType) {
                0 -> {
                    // Modes 0 and 2 save zero free turns and fee 50. Both return the custom field
                    // to its plain style, empty it, and select only the 50 preset.
                    presenter?.saveManagerSets(this, null, "0", "50", null, null, null, null, null)
                    priceDatas.forEach {
                        it.isSelect = false
                    }
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable.ccc_5r_1d)
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#333333"))
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("")

                    priceDatas.filter { it.price == 50 }[0].isSelect = true
                    priceAdp.notifyDataSetChanged()
                }
                1 -> {
                    // Free mode saves zero free turns and a zero fee, and leaves the price grid as
                    // it was.
                    presenter?.saveManagerSets(this, null, "0", "0", null, null, null, null, null)
                }
                2 -> {
                    presenter?.saveManagerSets(this, null, "0", "50", null, null, null, null, null)
                    priceDatas.forEach {
                        it.isSelect = false
                    }
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable.ccc_5r_1d)
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#333333"))
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("")

                    priceDatas.filter { it.price == 50 }[0].isSelect = true
                    priceAdp.notifyDataSetChanged()
                }
                3 -> {
                    // Mixed mode saves five free turns with fee 50 and writes "5次" into the turns
                    // label to match.
                    presenter?.saveManagerSets(this, null, "5", "50", null, null, null, null, null)
                    priceDatas.forEach {
                        it.isSelect = false
                    }
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable.ccc_5r_1d)
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#333333"))
                    priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("")

                    priceDatas.filter { it.price == 50 }[0].isSelect = true
                    priceAdp.notifyDataSetChanged()

                    findViewById<TextView>(R.id.tvTurns).text = "5次"
                }
            }
        }else {
            payTypeLock = false
        }

    }


    /**
     * Assigned in initView; the listeners and setSettingsInfo use it, so they need initView to
     * have run.
     */
    lateinit var headView : View
    /**
     * The list the member adapter shows; it is emptied while the team switch is off.
     */
    val datas = ArrayList<OnlineSettingsBean.Data.TEAMINFO>()
    /**
     * Holds the doctors removed from datas while team follow-up is off, until they are moved back.
     */
    val tempDatas = ArrayList<OnlineSettingsBean.Data.TEAMINFO>()
    lateinit var shareSetAdp: ServiceSettingsMemeberAdp

    /**
     * Picker labels filled by initSelections; the picker's row index is used directly to derive
     * saved values.
     */
    val turns = arrayListOf<String>()
    /**
     * Assigned in initSelections; setListener, setSettingsInfo and dealPayType use it.
     */
    lateinit var priceAdp : OnlineSettingsPriceAdp
    val priceDatas = ArrayList<OnlineSettingsPriceBean>()
    val times = arrayListOf<String>()
    var payType = 0 //0、2 rbPay 1 rbFree 3 rbMix
    /**
     * Starts true so that the radio check calls made in setSettingsInfo do not run the save logic;
     * the price field's switch to mode 3 sets it again around its own check(). Only dealPayType
     * with isManual not true clears it, so any other check() runs the listener and saves the mode
     * defaults.
     */
    private var payTypeLock = true
    // Last team switch state known to the server; a change to the same state sends nothing.
    private var savedTeam = false
}
