/*
 * Online consultation settings screen that shows and saves one field at a time. initView puts a
 * settings header above the team member list, and initSelections fills three preset grids: price,
 * paid count and free count. Each grid ends with an editable footer for a custom value. Preset
 * taps, footer blur, dialogs and switches each build a SaveOnlineSettingRequestBean holding only
 * the changed field and pass it to the presenter. logicStart asks for the stored settings, which
 * come back through setInfo to select presets, fill footers and set switches. Member rows move
 * between datas and tempDatas so the list empties without losing rows.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MemberShareSetAdp
import com.quavaren.ajzxdoc.adapter.OnlineSettingsFreeTimeAdp
import com.quavaren.ajzxdoc.adapter.OnlineSettingsPayTimeAdp
import com.quavaren.ajzxdoc.adapter.OnlineSettingsPriceAdp
import com.quavaren.ajzxdoc.adapter.ServiceSettingsMemeberAdp
import com.quavaren.ajzxdoc.customview.DecimalDigitsInputFilter
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.OnlineSettingsFreeTimesDialog
import com.quavaren.ajzxdoc.dialog.ServiceSettingsIntervalTimesDialog
import com.quavaren.ajzxdoc.iview.OnlineSettingView
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.keep
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsPriceBean
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.presenter.OnlineSettingPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.suke.widget.SwitchButton

/**
 * Also receives edits from member rows through change(), because initView registers this activity
 * as shareSetAdp.callBack.
 */
class OnlineSettingsAty : BaseAty<OnlineSettingView, OnlineSettingPresenter>(), OnlineSettingView, ServiceSettingsMemeberAdp.OnEditChange {
    override fun bindView(): OnlineSettingView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_online_settings
    }

    /**
     * A successful save changes nothing on screen, because every handler updates its own views
     * before sending the request.
     */
    override fun saveSucess() {

    }

    /**
     * initSelections has to run after headView is inflated and added, because it looks up the
     * price and paid-count grids inside headView. The header scrolls together with the member
     * rows.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "在线咨询"
        shareSetAdp = MemberShareSetAdp(datas,1)
        shareSetAdp.callBack = this
        findViewById<RecyclerView>(R.id.listView).adapter = shareSetAdp
        headView = this.inflate(R.layout.online_settings_head)
        shareSetAdp.addHeaderView(headView)
        initSelections()
    }

    /**
     * Adapters for the three preset grids. setListener attaches their callBacks, so it needs
     * initView to have run first.
     */
    lateinit var priceAdp: OnlineSettingsPriceAdp
    lateinit var payTimesAdp: OnlineSettingsPayTimeAdp
    lateinit var freeTimesAdp: OnlineSettingsFreeTimeAdp
    lateinit var headView: View
    /**
     * Footer cells of the price, paid-count and free-count grids, in that order. The focus
     * listeners and setInfo read the custom value text from them.
     */
    lateinit var inflate: View
    lateinit var inflate2: View
    lateinit var inflate3: View
    private val turns = arrayListOf<String>()
    private val prices = arrayListOf<String>()
    val times = arrayListOf<String>()
    val datas = arrayListOf<OnlineSettingsBean.TeamMember>()
    /**
     * Fills the preset lists, binds each grid to its adapter in four columns, and wires each
     * footer's commit-on-blur save.
     */
    fun initSelections() {
        turns.add("5次")
        turns.add("10次")
        turns.add("20次")
        turns.add("50次")
        turns.add("99次")

        prices.add("5.00元/次")
        prices.add("10.00元/次")
        prices.add("20.00元/次")
        prices.add("50.00元/次")
        prices.add("100.00元/次")
        prices.add("150.00元/次")
        prices.add("200.00元/次")

        for (i in 1..30) {
            times.add("${i}天")
        }

        // freeTimes is declared further down, but Kotlin runs property initializers at
        // construction, so the list already exists here.
        for (i in 1..10) {
            freeTimes.add("${i}条")
        }


        (headView.findViewById<RecyclerView>(R.id.priceList).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Price presets in yuan, all unselected. setInfo marks the stored one.
        priceAdp = OnlineSettingsPriceAdp(priceDatas)
        priceDatas.add(OnlineSettingsPriceBean(5,false))
        priceDatas.add(OnlineSettingsPriceBean(10,false))
        priceDatas.add(OnlineSettingsPriceBean(20,false))
        priceDatas.add(OnlineSettingsPriceBean(50,false))
        priceDatas.add(OnlineSettingsPriceBean(100,false))
        priceDatas.add(OnlineSettingsPriceBean(200,false))
        headView.findViewById<RecyclerView>(R.id.priceList).adapter = priceAdp
        // With change animations off and no change duration, the frequent notifyDataSetChanged
        // calls after a selection redraw in place.
        headView.findViewById<RecyclerView>(R.id.priceList).itemAnimator?.changeDuration = 0
        // Four columns: six presets plus the footer fill two rows, 4 + 3.
        headView.findViewById<RecyclerView>(R.id.priceList).layoutManager = GridLayoutManager(this, 4)
        // The !! means a null inflate result throws here rather than later.
        inflate = this.inflate(R.layout.online_setting_fee_item0)!!
        priceAdp.addFooterView(inflate)
        inflate.findViewById<TextView>(R.id.itemTv).visibility = View.VISIBLE
        inflate.findViewById<EditText>(R.id.itemEt).visibility = View.VISIBLE
        // Digits only, and not focusable until the label is tapped, so the custom price cannot be
        // edited by accident.
        inflate.findViewById<EditText>(R.id.itemEt).inputType = InputType.TYPE_CLASS_NUMBER
        inflate.findViewById<EditText>(R.id.itemEt).filters = arrayOf(DecimalDigitsInputFilter(0, 99999.0, 1.0))
        inflate.findViewById<EditText>(R.id.itemEt).isFocusable = false
        inflate.findViewById<EditText>(R.id.itemEt).isFocusableInTouchMode = false
        // Tapping the label unlocks the field, focuses it and opens the keyboard. Losing focus
        // afterwards triggers the save below.
        inflate.findViewById<TextView>(R.id.itemTv).setDelayClickListener {
            inflate.findViewById<EditText>(R.id.itemEt).isFocusable = true
            inflate.findViewById<EditText>(R.id.itemEt).isFocusableInTouchMode = true
            inflate.findViewById<EditText>(R.id.itemEt).requestFocus()
            KeyboardUtil.showK(this, inflate.findViewById<EditText>(R.id.itemEt))
        }
        // The cast needs the footer's params to be LinearLayout.LayoutParams. Margins are 3.5dp on
        // each side and 8dp at the bottom.
        val mlp = inflate.layoutParams as LinearLayout.LayoutParams
        mlp.setMargins(Utils.dp2px(3.5f),0,Utils.dp2px(3.5f),Utils.dp2px(8f))
        // Hides the keyboard only when the action comes with a key event. Returning false leaves
        // the default editor action handling in place.
        inflate.findViewById<EditText>(R.id.itemEt).setOnEditorActionListener { v, actionId, event ->
            if(event != null){
                KeyboardUtil.hideK(v)
            }

            false
        }

        // Leaving the field is what commits a custom price. All presets are deselected, the footer
        // is styled as the choice, and only paymentPrice is sent, the text without its 元 unit and
        // decimals, possibly empty.
        inflate.findViewById<EditText>(R.id.itemEt) .setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                KeyboardUtil.hideK(v)
                for (priceData in priceDatas) {
                    priceData.isSelect = false
                }
                this@OnlineSettingsAty.inflate.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                this@OnlineSettingsAty.inflate.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
                priceAdp.notifyDataSetChanged()
                val bean = SaveOnlineSettingRequestBean()
                // Example: "88.5元" becomes "88.5" and then "88".
                bean.paymentPrice = "${this@OnlineSettingsAty.inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元", "").substringBefore(".")}"
                presenter?.saveOnlineSettings(this@OnlineSettingsAty,bean)
            }
        }

        (headView.findViewById<RecyclerView>(R.id.payDayList).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Paid-count presets 10, 50 and 100, set up like the price grid except that the footer
        // field can be edited directly.
        payTimesAdp = OnlineSettingsPayTimeAdp(payDayTimes)
        payDayTimes.add(OnlineSettingsPriceBean(10,false))
        payDayTimes.add(OnlineSettingsPriceBean(50,false))
        payDayTimes.add(OnlineSettingsPriceBean(100,false))
        headView.findViewById<RecyclerView>(R.id.payDayList).adapter = payTimesAdp
        headView.findViewById<RecyclerView>(R.id.payDayList).itemAnimator?.changeDuration = 0
        headView.findViewById<RecyclerView>(R.id.payDayList).layoutManager = GridLayoutManager(this, 4)
        inflate2 = this.inflate(R.layout.online_setting_fee_item)!!
        payTimesAdp.addFooterView(inflate2)
        inflate2.findViewById<TextView>(R.id.itemTv).visibility = View.GONE
        inflate2.findViewById<EditText>(R.id.itemEt).visibility = View.VISIBLE
        inflate2.findViewById<EditText>(R.id.itemEt).setHint("其他次数")
        inflate2.findViewById<EditText>(R.id.itemEt).filters = arrayOf(DecimalDigitsInputFilter(0, 99999.0, 1.0))
        inflate2.findViewById<EditText>(R.id.itemEt).isFocusable = true
        inflate2.findViewById<EditText>(R.id.itemEt).isFocusableInTouchMode = true
        val mlp2 = inflate2.layoutParams as LinearLayout.LayoutParams
        mlp2.setMargins(Utils.dp2px(3.5f),0,Utils.dp2px(3.5f),Utils.dp2px(8f))
        // Same commit-on-blur rule as the price footer. Presets are cleared, the footer is styled
        // as chosen and only paymentTimes is sent. "30次" is sent as "30".
        inflate2.findViewById<EditText>(R.id.itemEt).setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                KeyboardUtil.hideK(v)
                for (priceData in payDayTimes) {
                    priceData.isSelect = false
                }
                this@OnlineSettingsAty.inflate2.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                this@OnlineSettingsAty.inflate2.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
                payTimesAdp.notifyDataSetChanged()
                val bean = SaveOnlineSettingRequestBean()
                bean.paymentTimes = "${this@OnlineSettingsAty.inflate2.findViewById<EditText>(R.id.itemEt).text.toString().replace("次", "")}"
                presenter?.saveOnlineSettings(this@OnlineSettingsAty,bean)
            }
        }

        (findViewById<RecyclerView>(R.id.freeDayTimesList).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // This grid comes from the activity layout, not headView, so its views are found with the
        // activity's findViewById.
        freeTimesAdp = OnlineSettingsFreeTimeAdp(freeDayTimes)
        freeDayTimes.add(OnlineSettingsPriceBean(10,false))
        freeDayTimes.add(OnlineSettingsPriceBean(50,false))
        freeDayTimes.add(OnlineSettingsPriceBean(100,false))
        findViewById<RecyclerView>(R.id.freeDayTimesList).adapter = freeTimesAdp
        findViewById<RecyclerView>(R.id.freeDayTimesList).itemAnimator?.changeDuration = 0
        findViewById<RecyclerView>(R.id.freeDayTimesList).layoutManager = GridLayoutManager(this, 4)
        inflate3 = this.inflate(R.layout.online_setting_fee_item)!!
        freeTimesAdp.addFooterView(inflate3)
        inflate3.findViewById<TextView>(R.id.itemTv).visibility = View.GONE
        inflate3.findViewById<EditText>(R.id.itemEt).visibility = View.VISIBLE
        inflate3.findViewById<EditText>(R.id.itemEt).isFocusable = true
        inflate3.findViewById<EditText>(R.id.itemEt).setHint("其他次数")
        inflate3.findViewById<EditText>(R.id.itemEt).filters = arrayOf(DecimalDigitsInputFilter(0, 99999.0, 1.0))
        inflate3.findViewById<EditText>(R.id.itemEt).isFocusableInTouchMode = true
        val mlp3 = inflate3.layoutParams as LinearLayout.LayoutParams
        mlp3.setMargins(Utils.dp2px(3.5f),0,Utils.dp2px(3.5f),Utils.dp2px(8f))


        // Blur commits the free count as freeTimes with 次 removed, after clearing the free
        // presets.
        inflate3.findViewById<EditText>(R.id.itemEt).setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                KeyboardUtil.hideK(v)
                for (priceData in freeDayTimes) {
                    priceData.isSelect = false
                }
                this@OnlineSettingsAty.inflate3.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                this@OnlineSettingsAty.inflate3.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
                freeTimesAdp.notifyDataSetChanged()
                val bean = SaveOnlineSettingRequestBean()
                bean.freeTimes = "${this@OnlineSettingsAty.inflate3.findViewById<EditText>(R.id.itemEt).text.toString().replace("次", "")}"
                presenter?.saveOnlineSettings(this@OnlineSettingsAty,bean)
            }
        }

    }

    /**
     * Preset beans pair a number with an isSelect flag. The adapters' callBacks pass an index into
     * these lists.
     */
    val payDayTimes = arrayListOf<OnlineSettingsPriceBean>()
    val freeTimes = arrayListOf<String>()
    val freeDayTimes = arrayListOf<OnlineSettingsPriceBean>()
    val priceDatas = arrayListOf<OnlineSettingsPriceBean>()
    /**
     * getInfo's result arrives later in setInfo. Every start also shows the notice dialog built by
     * initNoBt.
     */
    override fun logicStart() {
        shareSetAdp.notifyDataSetChanged()
        presenter?.getInfo(this)
        val initNoBt = CommenDialogBuidler(this).initNoBt()
        initNoBt?.title = "提示"
        initNoBt?.des = "配置仅查看，如需操作请联系禾木随访专员。"
        initNoBt?.showit()
    }

    /**
     * -1 is Activity.RESULT_OK, so the caller gets a success result whichever way the screen is
     * left.
     */
    override fun onBackPressed() {
        setResult(-1)
        finish()
    }

    /**
     * Holds member rows hidden while team sharing is off, or while paid consultation is off with
     * team on. datas stays the adapter's list, and rows move back and forth.
     */
    val tempDatas = arrayListOf<OnlineSettingsBean.TeamMember>()
    // Last team switch state known to the server; a change to the same state sends nothing.
    private var savedTeam = false

    /**
     * Relies on headView and the three adapters from initView.
     */
    override fun setListener() {
        // Consumes clicks without doing anything
        findViewById<View>(R.id.block).setOnClickListener { }
        // The whole row acts as the switch's tap target and only flips its checked state. Saving
        // happens in the switch listeners further down.
        headView.findViewById<RelativeLayout>(R.id.swClick).setOnClickListener {
            if(headView.findViewById<SwitchButton>(R.id.swEnable).isChecked){
                headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = false
            }else{
                headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = true
            }
        }
        headView.findViewById<RelativeLayout>(R.id.teamClick).setOnClickListener {
            if(headView.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = false
            }else{
                headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = true
            }
        }

        // it is the tapped preset index. For example, index 1 in freeDayTimes sends freeTimes
        // "50". A null price sends a null field.
        freeTimesAdp.callBack = {
            val bean = SaveOnlineSettingRequestBean()
            bean.freeTimes = freeDayTimes[it].price?.toString()
            presenter?.saveOnlineSettings(this@OnlineSettingsAty,bean)
        }

        payTimesAdp.callBack = {
            val bean = SaveOnlineSettingRequestBean()
            bean.paymentTimes = payDayTimes[it].price?.toString()
            presenter?.saveOnlineSettings(this@OnlineSettingsAty,bean)
        }

        priceAdp.callBack = {
            val bean = SaveOnlineSettingRequestBean()
            bean.paymentPrice = priceDatas[it].price?.toString()
            presenter?.saveOnlineSettings(this@OnlineSettingsAty,bean)
        }

        // Both help buttons only show explanation dialogs and send nothing.
        findViewById<TextView>(R.id.btFreeHelp).setOnClickListener {
            val commenDialogBuidler = CommenDialogBuidler(this).initNoBt()
            commenDialogBuidler?.des = "开启后，患者可以免费向您发起在线咨询，为了避免您的精力浪费，患者同时只能发起一次免费咨询，且每天只可免费咨询一次。免费咨询时间为48小时，若您超过48小时未回复，自动将判定超时。当回答完毕后，您和患者都可以主动结束本次咨询。"
            commenDialogBuidler?.title = "免费咨询"
            commenDialogBuidler?.subDes = "*免费与付费的每日咨询次数单独计算，建议您根据自己每天的时间规划进行设置"
            commenDialogBuidler?.showit()
        }

        headView.findViewById<TextView>(R.id.btPayHelp).setOnClickListener {
            val commenDialogBuidler = CommenDialogBuidler(this).initNoBt()
            commenDialogBuidler?.des = "开启后，患者可以选择支付服务费用向您发起咨询，付费咨询的时长为48小时，为了避免患者等待时间过长，您需要在一定时间内完回复，否则系统将判定您超时。当回答完毕后，您和患者都可以主动结束本次咨询。"
            commenDialogBuidler?.title = "付费咨询"
            commenDialogBuidler?.subDes = "*若您有参与训练营咨询，咨询的规则、配置同付费咨询"
            commenDialogBuidler?.showit()
        }

        // Same result and finish as the system back press.
        findViewById<ImageView>(R.id.btLeft).setOnClickListener {
            setResult(-1)
            finish()
        }

        // The value chosen in the dialog is shown with the 条 suffix and saved as freeNumber, e.g.
        // 3 shows "3条" and sends "3".
        findViewById<LinearLayout>(R.id.btFreeNum).setOnClickListener {
            OnlineSettingsFreeTimesDialog.showItExt(this){
                val saveOnlineSettingRequestBean = SaveOnlineSettingRequestBean()
                saveOnlineSettingRequestBean.freeNumber = "$it"
                (findViewById<TextView>(R.id.tvFreeTimes)).text = "${it}条"
                presenter?.saveOnlineSettings(this,saveOnlineSettingRequestBean)
            }
        }

        // The chosen day count is sent as firstReply and shown with 天.
        headView.findViewById<LinearLayout>(R.id.btTime).setOnClickListener {
            ServiceSettingsIntervalTimesDialog.showItExt(this,true){
                val saveOnlineSettingRequestBean = SaveOnlineSettingRequestBean()
                saveOnlineSettingRequestBean.firstReply = "$it"
                headView.findViewById<TextView>(R.id.tvTime).text = "${it}天"
                presenter?.saveOnlineSettings(this,saveOnlineSettingRequestBean)
            }
        }

        // Shows or hides the paid sections. When team sharing is on, the member rows are hidden
        // along with them by moving them into tempDatas, and brought back when paid is switched on
        // again. saveConsult receives the new state whether or not the team switch is on.
        headView.findViewById<SwitchButton>(R.id.swEnable).setOnCheckedChangeListener { view, isChecked ->
            if(isChecked){
                headView.findViewById<LinearLayout>(R.id.loBottom).visibility = View.VISIBLE
                headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
                headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
                if(headView.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                    datas.addAll(tempDatas)
                    tempDatas.clear()
                    shareSetAdp.notifyDataSetChanged()
                }
            }else{
                headView.findViewById<LinearLayout>(R.id.loBottom).visibility = View.GONE
                headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.GONE
                headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.GONE
                if(headView.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                    tempDatas.addAll(datas)
                    datas.clear()
                    shareSetAdp.notifyDataSetChanged()
                }
            }
            presenter?.saveConsult(this,isChecked)
        }

        // Shows or hides the free-count controls, then sends the flag together with the free
        // number and free count currently on screen.
        findViewById<SwitchButton>(R.id.swFree).setOnCheckedChangeListener { view, isChecked ->
            if(isChecked){
                (findViewById<LinearLayout>(R.id.btFreeNum)).visibility = View.VISIBLE
                (findViewById<RecyclerView>(R.id.freeDayTimesList)).visibility = View.VISIBLE
                (findViewById<LinearLayout>(R.id.btFreeTurns)).visibility = View.VISIBLE
            }else{
                (findViewById<LinearLayout>(R.id.btFreeNum)).visibility = View.GONE
                (findViewById<LinearLayout>(R.id.btFreeTurns)).visibility = View.GONE
                (findViewById<RecyclerView>(R.id.freeDayTimesList)).visibility = View.GONE
            }
            val bean = SaveOnlineSettingRequestBean()
            bean.freeOpenFlag = isChecked
            // Strips both suffixes, so "3条" becomes "3".
            bean.freeNumber = "${
                (findViewById<TextView>(R.id.tvFreeTimes)).text.toString()
                    .replace("条", "").replace("次", "")}"
            // With a blank footer, the first selected free preset is used, so at least one must be
            // selected. Otherwise the footer text without 次 is used, e.g. "25次" gives "25".
            bean.freeTimes = "${
                if (inflate3.findViewById<EditText>(R.id.itemEt).text.isNullOrBlank())
                    freeDayTimes.filter {
                        it.isSelect == true
                    }[0].price.toString()
                else inflate3.findViewById<EditText>(R.id.itemEt).text
                    .toString().replace("次", "")}"
            presenter?.saveOnlineSettings(this,bean)
        }

        // Turning sharing off clears every member's consultOpenFlag before the rows are hidden, so
        // they come back unshared when it is turned on again.
        headView.findViewById<SwitchButton>(R.id.swTeam).setOnCheckedChangeListener { view, isChecked ->
            if (isChecked == savedTeam) return@setOnCheckedChangeListener
            savedTeam = isChecked
            presenter?.saveTeam(this,isChecked)
            if(isChecked){
                datas.addAll(tempDatas)
                tempDatas.clear()
                shareSetAdp.notifyDataSetChanged()
            }else{
                for (datas in datas) {
                    datas.consultOpenFlag = false
                }
                tempDatas.addAll(datas)
                datas.clear()
                shareSetAdp.notifyDataSetChanged()
            }
        }

    }


    /**
     * Adapter positions count the header as position 0, so positon 3 maps to datas[2]. Both
     * branches send the row's current id, flag and ratio, with nulls sent as "" or false. num is
     * only logged.
     */
    override fun change(positon: Int, num: String, type: Int) {
        if(num.length == 0){
            presenter?.saveOnlineMember(this@OnlineSettingsAty,datas[positon - 1].doctorTeamMemberId ?: "",datas[positon - 1].consultOpenFlag == true,datas[positon - 1].consultShareRatio ?: "")
        }else{
            logIt("${positon}--${num}")
            datas.forEachIndexed { index, m ->
                if(index == positon - 1){
                    presenter?.saveOnlineMember(this@OnlineSettingsAty,datas[index].doctorTeamMemberId ?: "",datas[index].consultOpenFlag == true,datas[index].consultShareRatio ?: "")
                }
            }
        }
    }

    lateinit var shareSetAdp: MemberShareSetAdp
    /**
     * Applies the stored settings: switch states, the first-reply days, preset selection or footer
     * text for each grid, the free number and the member list. List visibility is then brought in
     * line with the switches.
     */
    override fun setInfo(onlineSettingsBean: OnlineSettingsBean) {
        (headView.findViewById<LinearLayout>(R.id.lohead)).visibility = View.VISIBLE
        headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = onlineSettingsBean.paymentOpenFlag == true
        // The team switch can only load as on when paid consultation is open and joinTeamFlag is
        // true. Otherwise consultOpenFlag is forced to false and the team row is hidden.
        if(onlineSettingsBean.paymentOpenFlag == false) onlineSettingsBean.consultOpenFlag = false
        if(onlineSettingsBean.joinTeamFlag == true) (headView.findViewById<RelativeLayout>(R.id.loTeam)).visibility = View.VISIBLE
        else {
            (headView.findViewById<RelativeLayout>(R.id.loTeam)).visibility = View.GONE
            onlineSettingsBean.consultOpenFlag = false
        }

        findViewById<SwitchButton>(R.id.swFree).isChecked = onlineSettingsBean.freeOpenFlag == true
        // savedTeam is set before swTeam, so if the swTeam listener runs for this change, its
        // equality check stops saveTeam from firing on load.
        savedTeam = onlineSettingsBean.consultOpenFlag == true
        headView.findViewById<SwitchButton>(R.id.swTeam).isChecked = onlineSettingsBean.consultOpenFlag == true
        (headView.findViewById<TextView>(R.id.tvTime)).text = "${onlineSettingsBean.firstReply}天"
        val paymentPrice = onlineSettingsBean.paymentPrice
        val replace = paymentPrice?.replace("元","")
        // The 元 unit is removed, then keep(…, 0) and toInt. For example, "20.00元" matches the 20
        // preset. A null price skips the price block entirely.
        val intP = replace?.let { keep(it.toDouble(),0) }?.toInt()
        if (intP != null) {
            val indexOfFirst: List<OnlineSettingsPriceBean> = priceDatas.filter {
                it.price == intP
            }


            // Only the first matching preset is selected. With no match, the footer is styled as
            // the choice and shows the stored value with 元.
            if(indexOfFirst.isNotEmpty()){
                indexOfFirst[0].isSelect = true
                priceAdp.notifyDataSetChanged()
            }else{
                val p = paymentPrice?.replace("元","")
                val pD = p?.let { keep(it.toDouble(),0) }
                priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
                priceAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("${pD}元")
            }
        }

        // Paid and free counts are compared to the preset numbers as given. With no match, the
        // footer shows the stored count with 次.
        val indexOfFirst2: List<OnlineSettingsPriceBean> = payDayTimes.filter {
            it.price == onlineSettingsBean.paymentTimes
        }
        if(indexOfFirst2.isNotEmpty()){
            indexOfFirst2[0].isSelect = true
            payTimesAdp.notifyDataSetChanged()
        }else{
            payTimesAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            payTimesAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
            payTimesAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("${onlineSettingsBean.paymentTimes}次")
        }


        val indexOfFirst3: List<OnlineSettingsPriceBean> = freeDayTimes.filter {
            it.price == onlineSettingsBean.freeTimes
        }
        if(indexOfFirst3.isNotEmpty()){
            indexOfFirst3[0].isSelect = true
            freeTimesAdp.notifyDataSetChanged()
        }else{
            freeTimesAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            freeTimesAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setTextColor(Color.parseColor("#009aff"))
            freeTimesAdp.footerLayout!!.findViewById<EditText>(R.id.itemEt).setText("${onlineSettingsBean.freeTimes}次")
        }

        findViewById<TextView>(R.id.tvFreeTimes).text = "${onlineSettingsBean.freeNumber}条"
        // A null teamMembers leaves the current rows in place. Otherwise they are replaced before
        // the visibility steps below.
        onlineSettingsBean.teamMembers?.let {
            datas.clear()
            datas.addAll(it)
            shareSetAdp.notifyDataSetChanged()
        }

        // Repeats the swEnable listener's visibility and row moves for the loaded state, without
        // calling saveConsult.
        if (headView.findViewById<SwitchButton>(R.id.swEnable).isChecked) {
            headView.findViewById<LinearLayout>(R.id.loBottom).visibility = View.VISIBLE
            headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
            headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.VISIBLE
            if (headView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
                datas.addAll(tempDatas)
                tempDatas.clear()
                shareSetAdp.notifyDataSetChanged()
            }
        } else {
            headView.findViewById<LinearLayout>(R.id.loBottom).visibility = View.GONE
            headView.findViewById<LinearLayout>(R.id.loPrice).visibility = View.GONE
            headView.findViewById<RecyclerView>(R.id.priceList).visibility = View.GONE
            if (headView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
                tempDatas.addAll(datas)
                datas.clear()
                shareSetAdp.notifyDataSetChanged()
            }
        }
        // Final placement follows the team switch: on puts all rows in datas, off moves them to
        // tempDatas.
        if (headView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
            datas.addAll(tempDatas)
            tempDatas.clear()
            shareSetAdp.notifyDataSetChanged()
        }else{
            tempDatas.addAll(datas)
            datas.clear()
            shareSetAdp.notifyDataSetChanged()
        }

        if(findViewById<SwitchButton>(R.id.swFree).isChecked){
            findViewById<LinearLayout>(R.id.btFreeNum).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btFreeTurns).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.freeDayTimesList).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.btFreeNum).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btFreeTurns).visibility = View.GONE
            findViewById<RecyclerView>(R.id.freeDayTimesList).visibility = View.GONE
        }
        // The scroll container is set visible here, after all loaded values have been applied.
        findViewById<NestedScrollView>(R.id.loScroll).visibility = View.VISIBLE
    }

}
