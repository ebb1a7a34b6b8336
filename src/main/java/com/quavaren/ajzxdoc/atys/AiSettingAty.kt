/*
 * Shows the report interpretation settings screen. Once started, it asks the presenter for the
 * settings, and the presenter's setSettings callback fills in the switch and the price, then makes
 * the root layout visible. Afterwards the switch shows or hides the price row.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.AiSettingView
import com.quavaren.ajzxdoc.ktbean.response.AiSettingResponse
import com.quavaren.ajzxdoc.presenter.AiSettingPresenter
import com.suke.widget.SwitchButton

class AiSettingAty : BaseAty<AiSettingView, AiSettingPresenter>(), AiSettingView {
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "报告解读"
    }

    override fun logicStart() {
        presenter?.getSettings()
    }

    override fun setListener() {
        findViewById<RelativeLayout>(R.id.teamClick).setOnClickListener {

        }
        // When checked, the price row is shown; when unchecked, it is set to GONE, so it takes no
        // layout space.
        findViewById<SwitchButton>(R.id.swTeam).setOnCheckedChangeListener { view, isChecked ->
            if (isChecked){
                findViewById<LinearLayout>(R.id.loPrice).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.loPrice).visibility = View.GONE
            }
        }
    }

    override fun bindView(): AiSettingView = this

    override fun getLayout(): Int = R.layout.aty_aiset
    override fun setSettings(aiSettingResponse: AiSettingResponse) {
        // Comparing with true means a null openFlag leaves the switch off.
        findViewById<SwitchButton>(R.id.swTeam).isChecked = aiSettingResponse.openFlag == true
        findViewById<TextView>(R.id.itemPrice).text = aiSettingResponse.paymentPrice
        // The root stays hidden until settings arrive, so empty values are never shown.
        findViewById<LinearLayout>(R.id.root).visibility = View.VISIBLE
    }
}
