/*
 * Binds one row per team doctor, showing the doctor's name, avatar, share percentage and an enable
 * switch driven by IS_JOIN_FOLLOW. Tapping the switch area either asks for confirmation before
 * disabling, enables the doctor when callBack.canOpen(2) allows it, or shows a dialog asking the
 * user to turn on the team service first. The edit button opens SharePercentDialog and writes the
 * chosen ratio back to the item. Changes are reported through callBack.change with type 2. State
 * lives on the shared item objects, so a later rebind shows whatever the click paths last wrote.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.SharePercentDialog
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsBean
import com.quavaren.ajzxdoc.loadPic
import com.suke.widget.SwitchButton

/**
 * The list is handed to the base adapter, so the items mutated in convert are the same objects
 * that later rebinds read.
 */
class ServiceSettingsMemeberAdp(private val datas: ArrayList<OnlineSettingsBean.Data.TEAMINFO>) : BaseQuickAdapter<OnlineSettingsBean.Data.TEAMINFO, BaseViewHolder>(R.layout.lo_remote_settings_member_item, datas) {
    /**
     * If callBack is null, canOpen is treated as false, so enabling always falls through to the
     * warning dialog, and no change is reported.
     */
    var callBack: OnEditChange? = null
    override fun convert(helper: BaseViewHolder, item: OnlineSettingsBean.Data.TEAMINFO) {
        // Read once at the start of binding, before any click can change IS_JOIN_FOLLOW; it
        // decides the initial view state at 69.
        val integer = item?.IS_JOIN_FOLLOW
        helper?.setText(R.id.itemTitle, item?.DOCTOR_NAME.toString())
        loadPic(helper.getView<ImageView>(R.id.docIcon), item?.HEAD_PIC?:"")
        val itemShare = helper?.getView<TextView>(R.id.itemShare)
        val swEnable = helper?.getView<SwitchButton>(R.id.swEnable)
        val swLayout = helper?.getView<View>(R.id.swLayout)
        val btChange = helper?.getView<View>(R.id.btChange)
        // The toggle logic is attached to the wrapper layout; the switch's checked state is then
        // set from code in each branch.
        swLayout?.setOnClickListener(View.OnClickListener {
            if (item?.IS_JOIN_FOLLOW == 1) {
                CommenDialogBuidler(context).setTitle("确认关闭权限").setDes("是否确认关闭该医生权限?").setYesText("确认").setIsRect(true).setNoText("取消").setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {

                        // The item and views are only disabled inside yes(), so cancelling the
                        // dialog leaves them as they were.
                        item?.IS_JOIN_FOLLOW = 0
                        swEnable?.isChecked = false
                        itemShare?.visibility = View.GONE
                        btChange?.visibility = View.GONE
                    }

                }).get()?.showit()
            } else if (callBack?.canOpen(2) == true) {
                // Enabling needs no confirmation: the item is updated and the share label and edit
                // button are shown immediately.
                item?.IS_JOIN_FOLLOW = 1
                swEnable?.isChecked = true
                itemShare?.visibility = View.VISIBLE
                btChange?.visibility = View.VISIBLE
            } else {
                // The team service must be enabled before a doctor can be enabled
                CommenDialogBuidler(context).setTitle("请先打开在线咨询团队服务开关后，再开启医生服务哦~").setYesText("确认").setIsRect(true).setNoText("").setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {

                    }

                }).get()?.showit()

            }
        })

        itemShare?.text = "${item?.FOLLOW_RATIO}%"


        btChange?.setOnClickListener(View.OnClickListener {
            // The dialog receives the bare number, for example "30" taken from "30%". A result
            // such as "45" is stored on the item, reported, and shown as "45%".
            SharePercentDialog(context, itemShare?.text.toString().replace("%","")).showIt(2,item?.DOCTOR_NAME?:""){
                item?.FOLLOW_RATIO=it
                // adapterPosition is read at click time, so it gives the row's current position
                // rather than its position at bind time.
                callBack?.change(helper.adapterPosition,it, 2)
                helper?.setText(R.id.itemShare, it + "%")
            }
        })



        // The share label and edit button are visible only while the doctor is enabled, the same
        // rule the click paths above apply.
        if (integer == 1) {
            swEnable?.isChecked = true
            itemShare?.visibility = View.VISIBLE
            btChange?.visibility = View.VISIBLE
        } else {
            swEnable?.isChecked = false
            itemShare?.visibility = View.GONE
            btChange?.visibility = View.GONE

        }

        swEnable?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                if (isChecked) {
                    // When checked, the current percent is sent without "%". When unchecked, an
                    // empty string is sent, which lets the receiver recognise a disable.
                    callBack?.change(helper.adapterPosition, itemShare?.text.toString().replace("%", ""), 2)
                } else {
                    callBack?.change(helper.adapterPosition, "".replace("%", ""), 2)
                }
            }

        })


    }

    /**
     * canOpen defaults to true, so a callback that does not override it lets doctors be enabled
     * with no team check. type is 1 for online consulting and 2 for follow-up management.
     */
    interface OnEditChange {
        fun canOpen(type: Int): Boolean = true
        /**
         * positon is the adapter position. num is the percent text without "%", or empty on
         * disable. This adapter always passes type 2.
         */
        fun change(positon: Int, num: String, type: Int)
    }

}
