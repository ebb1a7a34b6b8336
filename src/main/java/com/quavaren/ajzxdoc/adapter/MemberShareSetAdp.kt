/*
 * Binds a list of team members to rows where each member's service can be switched on or off and
 * given a share percentage. The constructor's type picks the fields: 1 uses the consult flag and
 * ratio, and any other value uses the follow flag and ratio. Edits are written straight into the
 * item objects of the list passed in, and callBack is told of share and switch changes. Turning a
 * member on needs callBack.canOpen to return true, and turning one off needs confirmation in a
 * dialog.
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
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean
import com.quavaren.ajzxdoc.loadPic
import com.suke.widget.SwitchButton

/**
 * The list is shared with the base adapter, so the flag and ratio changes made in convert land in
 * the caller's own list.
 */
class MemberShareSetAdp(private val datas: ArrayList<OnlineSettingsBean.TeamMember>, val type: Int) :
    BaseQuickAdapter<OnlineSettingsBean.TeamMember, BaseViewHolder>(R.layout.lo_remote_settings_member_item, datas) {

    /**
     * The listener type is reused from ServiceSettingsMemeberAdp; a null value makes canOpen
     * checks fail and drops change reports.
     */
    var callBack: ServiceSettingsMemeberAdp.OnEditChange? = null

    override fun convert(helper: BaseViewHolder, item: OnlineSettingsBean.TeamMember) {
        val docIcon = helper.getView<ImageView>(R.id.docIcon)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val itemShare = helper.getView<TextView>(R.id.itemShare)
        val swEnable = helper.getView<SwitchButton>(R.id.swEnable)
        val btChange = helper.getView<View>(R.id.btChange)
        tvName?.text = item?.memberDoctorName
        loadPic(docIcon, item?.headImg ?: "")
        btChange?.setOnClickListener {
            // The dialog is seeded with the share as currently shown, with the "%" removed, so
            // "30%" becomes "30".
            val shareDialog = SharePercentDialog(context, itemShare?.text.toString().replace("%", ""))
            shareDialog.showIt(type, item?.memberDoctorName ?: ""){
                // The chosen value is stored on the item before the text is updated, so a later
                // rebind shows the same value.
                if (type == 1) item?.consultShareRatio = it else item?.followShareRatio = it
                callBack?.change(helper?.adapterPosition ?: 0, it, type)
                helper.setText(R.id.itemShare, "$it%")
            }
        }
        // Clears the listener left by an earlier bind of this recycled view, so setting isChecked
        // below cannot report a change for the wrong item.
        swEnable?.setOnCheckedChangeListener(null)
        // The switch, share text and change button are shown or hidden together, driven only by
        // the flag that matches type.
        if (type == 1) {
            if (item?.consultOpenFlag == true) {
                swEnable?.isChecked = true
                itemShare?.visibility = View.VISIBLE
                btChange?.visibility = View.VISIBLE
            } else {
                swEnable?.isChecked = false
                itemShare?.visibility = View.GONE
                btChange?.visibility = View.GONE
            }
        } else {
            if (item?.followOpenFlag == true) {
                swEnable?.isChecked = true
                itemShare?.visibility = View.VISIBLE
                btChange?.visibility = View.VISIBLE
            } else {
                swEnable?.isChecked = false
                itemShare?.visibility = View.GONE
                btChange?.visibility = View.GONE
            }
        }
        if (type == 1){
            // A null ratio shows as empty text rather than "null%".
            helper?.getView<TextView>(R.id.itemShare)?.text = item?.consultShareRatio?.let { "$it%" } ?: ""
        }else {
            helper?.getView<TextView>(R.id.itemShare)?.text = item?.followShareRatio?.let { "$it%" } ?: ""
        }

        // Tapping the row handles the toggle. Opening is allowed only when callBack.canOpen(type)
        // is true, and otherwise a one-button notice appears. Closing waits for the dialog's yes
        // callback.
        helper?.getView<View>(R.id.ctlChoose)?.setOnClickListener {
            if (type == 1){
                if (item?.consultOpenFlag != true) {
                    if (callBack?.canOpen(type) == true){
                        item?.consultOpenFlag = true
                        swEnable?.isChecked = true
                        itemShare?.visibility = View.VISIBLE
                        btChange?.visibility = View.VISIBLE
                    }else {
                        // The notice's yes callback is empty because the dialog only informs and
                        // nothing changes.
                        CommenDialogBuidler(context)
                            .setTitle("请先打开在线咨询团队服务开关后，再开启医生服务哦~")
                            .setYesText("确认")
                            .setIsRect(true)
                            .setNoText("")
                            .setCallBack(object : CommonDialog.YesCallBack {
                                override fun yes() {
                                }
                            }).get()?.showit()
                    }
                } else {
                    // The item keeps its flag until the user confirms, so cancelling leaves the
                    // row unchanged.
                    CommenDialogBuidler(context).setTitle("确认关闭权限").setDes("是否确认关闭该医生权限?")
                        .setIsRect(true)
                        .setYesText("确认").setNoText("取消").setCallBack(object : CommonDialog.YesCallBack {
                            override fun yes() {
                                item?.consultOpenFlag = false
                                swEnable?.isChecked = false
                                itemShare?.visibility = View.GONE
                                btChange?.visibility = View.GONE
                            }
                        }).get()?.showit()
                }
            }else {
                if (item?.followOpenFlag != true) {
                    if (callBack?.canOpen(type) == true){
                        item?.followOpenFlag = true
                        swEnable?.isChecked = true
                        itemShare?.visibility = View.VISIBLE
                        btChange?.visibility = View.VISIBLE
                    }else {
                        CommenDialogBuidler(context)
                            .setTitle("请先打开在线咨询团队服务开关后，再开启医生服务哦~")
                            .setYesText("确认")
                            .setIsRect(true)
                            .setNoText("")
                            .setCallBack(object : CommonDialog.YesCallBack {
                                override fun yes() {
                                }
                            }).get()?.showit()
                    }
                } else {
                    CommenDialogBuidler(context).setTitle("确认关闭权限").setDes("是否确认关闭该医生权限?")
                        .setYesText("确认").setIsRect(true).setNoText("取消").setCallBack(object : CommonDialog.YesCallBack {
                            override fun yes() {
                                item?.followOpenFlag = false
                                swEnable?.isChecked = false
                                itemShare?.visibility = View.GONE
                                btChange?.visibility = View.GONE
                            }
                        }).get()?.showit()
                }
            }
        }
        // Attached after the bound state is set. When switched on, it reports the shown share
        // without "%". When switched off, it reports an empty string.
        swEnable?.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                callBack?.change(helper?.adapterPosition ?: 0, itemShare?.text.toString().replace("%", ""), type)
            } else
                callBack?.change(helper?.adapterPosition ?: 0, "".replace("%", ""), type)
        }
    }
}
