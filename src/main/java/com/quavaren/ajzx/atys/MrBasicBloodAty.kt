/*
 * Shows cardiovascular readings. logicStart asks the MrBasicBloodPresenter to load them, passing
 * this activity. setData, the MrBasicBloodView callback, writes the bean's four readings into the
 * fields.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBloodBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.MrBasicBloodView
import com.quavaren.ajzxdoc.presenter.MrBasicBloodPresenter
import kotlinx.android.synthetic.main.mr_basic_blood.*

class MrBasicBloodAty : BaseAty<MrBasicBloodView, MrBasicBloodPresenter>(), MrBasicBloodView {
    override fun bindView(): MrBasicBloodView = this

    override fun getLayout(): Int = R.layout.mr_basic_blood
    override fun createPresenter(): MrBasicBloodPresenter = MrBasicBloodPresenter()
    // No listeners are attached on this screen.
    override fun setListener() {}

    override fun initView() {
        tvTitle.text = "添加心血管指标"
    }

    override fun logicStart() {
        presenter?.getInfo(this)
    }

    // The bean itself is non-null, but each reading may be null and is then shown as an empty
    // string.
    override fun setData(mrBasicBloodBean: MrBasicBloodBean) {
        etSS.text = mrBasicBloodBean.bloodPressureShrink ?: ""
        etSz.text = mrBasicBloodBean.bloodPressureDiastole ?: ""
        etXl.text = mrBasicBloodBean.heartRate ?: ""
        etOx.text = mrBasicBloodBean.bloodOxygenSaturation ?: ""
    }
}
