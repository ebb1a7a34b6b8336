/*
 * Shows and edits a remote setting with three parts: an on/off switch, a per-day count and a
 * per-use fee. logicStart asks the presenter for the stored values, which come back through
 * setData to fill the switch and both labels. Each later change calls presenter.save with only its
 * own argument set and the other two null. The option lists are filled once in initView, and both
 * pickers read them by index. Both ways of leaving return RESULT_OK to the caller.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.RemoteSettingsView
import com.quavaren.ajzxdoc.ktbean.RemoteSettingBean
import com.quavaren.ajzxdoc.presenter.RemoteSettingsPresenter
import kotlinx.android.synthetic.main.aty_remote_settings.*

import java.util.ArrayList

class RemoteSettingsAty : BaseAty<RemoteSettingsView, RemoteSettingsPresenter>(), RemoteSettingsView {

    /**
     * Picker labels: the save calls strip the unit suffix from these strings, so every entry must
     * end with exactly that suffix.
     */
    private val turns = ArrayList<String>()
    private val prices = ArrayList<String>()

    override fun initView() {
        tvTitle.text = "远程随访"
        initSelections()
    }

    private fun initSelections() {
        turns.add("5次/天")
        turns.add("10次/天")
        turns.add("20次/天")
        turns.add("50次/天")
        turns.add("99次/天")

        prices.add("5.00元/次")
        prices.add("10.00元/次")
        prices.add("20.00元/次")
        prices.add("50.00元/次")
        prices.add("100.00元/次")
    }

    override fun logicStart() {
        presenter?.getData(this)
    }

    override fun getLayout(): Int {
        return R.layout.aty_remote_settings
    }

    override fun bindView(): RemoteSettingsView {
        return this
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setListener() {
        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // The lower panel holding count and fee is shown only while the switch is on, and the
        // switch state is saved as "1" or "0".
        swEnable.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                loBottom.visibility = View.VISIBLE
                presenter?.save(this, "1", null, null)
            } else {
                loBottom.visibility = View.GONE
                presenter?.save(this, "0", null, null)
            }
        }

        btTurns.setOnClickListener {
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, v ->
                tvTimes.text = turns[options1].toString()
                // options1 indexes turns, so picking "20次/天" shows that text and saves "20".
                presenter?.save(this, null, turns[options1].replace("次/天", ""), null)

            }).setSelectOptions(0)
                .build<Any>()
            pvOptions.setPicker(turns)
            pvOptions.show()
        }

        btFee.setOnClickListener {
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, v ->
                tvPrice.text = prices[options1].toString()
                // Works like the count picker: "50.00元/次" is saved as "50.00".
                presenter?.save(this, null, null, prices[options1].replace("元/次", ""))

            }).setSelectOptions(0)
                .build<Any>()
            pvOptions.setPicker(prices)
            pvOptions.show()
        }
    }

    override fun setData(remoteSettingBean: RemoteSettingBean) {
        lof.visibility = View.VISIBLE
        // When data is null, the labels keep their layout text and the switch keeps its current
        // state, which the check below still uses.
        remoteSettingBean.data?.run {
            swEnable.isChecked = IS_OPEN_REMOTE_FOLLOWUP == 1
            tvTimes.text = "${REMOTE_FOLLOWUP_DAY_NUM}次/天"
            tvPrice.text = "${REMOTE_FOLLOWUP_FEE}元/次"
        }
        if (swEnable.isChecked) {
            loBottom.visibility = View.VISIBLE
        } else {
            loBottom.visibility = View.GONE
        }
    }
}
