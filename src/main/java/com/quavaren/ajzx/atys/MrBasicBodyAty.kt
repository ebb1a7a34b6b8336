/*
 * Shows body measurements. logicStart asks the MrBasicBodyPresenter to load them, passing this
 * activity. setData, the MrBasicBodyView callback, writes height, weight and the bim value into
 * three fields.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBodyBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.MrBasicBodyView
import com.quavaren.ajzxdoc.presenter.MrBasicBodyPresenter
import kotlinx.android.synthetic.main.mr_baisc_body.*

class MrBasicBodyAty : BaseAty<MrBasicBodyView, MrBasicBodyPresenter>(), MrBasicBodyView {
    override fun bindView(): MrBasicBodyView = this

    override fun getLayout(): Int = R.layout.mr_baisc_body

    override fun createPresenter(): MrBasicBodyPresenter = MrBasicBodyPresenter()

    override fun setListener() {}

    override fun initView() {
        tvTitle.text = "添加体格数据"
    }

    override fun logicStart() {
        presenter?.getInfo(this)
    }

    // Each missing value becomes an empty string, and the BMI field shows the bean's bim exactly
    // as received, with no calculation here.
    override fun setData(mrBasicBodyBean: MrBasicBodyBean) {
        etHeight.text = mrBasicBodyBean.height ?: ""
        etWeight.text = mrBasicBodyBean.weight ?: ""
        etBMI.text = mrBasicBodyBean.bim ?: ""
    }
}
