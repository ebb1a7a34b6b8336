/*
 * Shows the serious co-existing diseases as checkboxes plus a free-text "other" field. initView
 * collects every checkbox name in loContainer into allDissease, logicStart asks the presenter for
 * the saved diseases, and setBindDisease ticks the matching boxes. allDissease has to be filled
 * before that callback arrives, or every saved disease counts as unknown.
 */
package com.quavaren.ajzx.atys

import android.view.View

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.BindDiseaseView
import com.quavaren.ajzxdoc.presenter.BindDiseasePresenter
import kotlinx.android.synthetic.main.aty_bind_disease.*

/**
 * 合并疾病页面
 */
class MrBindDiseaseAty: BaseAty<BindDiseaseView, BindDiseasePresenter>(), BindDiseaseView {

    private val allDissease = ArrayList<String>()

    override fun getLayout(): Int {
        return R.layout.aty_bind_disease
    }

    override fun initView() {
        tvTitle.text = "合并严重疾病"

        with(MedicalRecordConstant) {
            loContainer.getAllBoxNameList(allDissease)
        }
    }

    override fun logicStart() {
        presenter?.getDisease(this)
    }

    override fun setListener() {
        cbOther.setOnCheckedChangeListener { _, b ->
            if (b){
                etOther.visibility = View.VISIBLE
            }else{
                etOther.visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): BindDiseasePresenter {
        return BindDiseasePresenter()
    }

    override fun bindView(): BindDiseaseView {
        return this
    }

    override fun setBindDisease(diseases: ArrayList<String>?) {
        with(MedicalRecordConstant) {
            loContainer.checkChildren(diseases)
        }
        diseases?.forEach {
            // A saved name with no matching box goes into etOther and cbOther is ticked. For
            // example, ["A", "Z"] where only A is a box puts "Z" there. With several unknown
            // names, each overwrites the last, so only the final one remains.
            if (allDissease.filter { allDissease -> allDissease == it }.isEmpty()){
                etOther.visibility = View.VISIBLE
                etOther.text = it
                cbOther.isChecked = true
            }
        }
    }
}
