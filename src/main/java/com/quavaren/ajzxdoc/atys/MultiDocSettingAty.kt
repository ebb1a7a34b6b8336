/*
 * Shows the current service setting fetched by the presenter when logicStart runs. setInfo, the
 * MultiDocSettingView callback, writes the open or closed label and the price, and shows the price
 * row only when the service is open.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.MultiDocSettingView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocSetting
import com.quavaren.ajzxdoc.presenter.MultiDocSettingPresenter

class MultiDocSettingAty :
    BaseAty<MultiDocSettingView, MultiDocSettingPresenter>(), MultiDocSettingView {
    override fun getLayout(): Int {
        return R.layout.aty_multidoc_set
    }

    override fun bindView(): MultiDocSettingView {
        return this
    }

    override fun logicStart() {
        presenter?.getInfo()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "设置"
    }

    override fun setListener() {
    }

    override fun setInfo(info: MultiDocSetting?) {
        if (info != null) {
            // openFlag is compared with true, so a null flag is treated the same as false.
            findViewById<TextView>(R.id.tvStatus).text =
                if (info.openFlag == true) "已开通" else "已关闭"
            // The price text is written even when the row below is then hidden.
            findViewById<TextView>(R.id.itemPrice).text = info.servicePrice.toString()

            // openFlag true shows loPrice. False or null sets it to GONE, which also removes it
            // from the layout.
            if (info.openFlag == true) {
                findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.loPrice).visibility = View.GONE
            }
        }
    }
}
