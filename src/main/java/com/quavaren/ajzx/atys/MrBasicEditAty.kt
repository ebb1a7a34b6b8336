/*
 * Shows a patient's basic record in a form. initView reads the MrBasicBean passed under the "data"
 * extra into data, and logicStart copies its fields into the views. Nullable text fields fall back
 * to empty strings, and coded fields become radio selections or labels. The women-only block is
 * shown only when sex is 0.
 */
package com.quavaren.ajzx.atys

import android.view.View

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.MrBasicEditView
import com.quavaren.ajzxdoc.presenter.MrBasicEditPresenter
import kotlinx.android.synthetic.main.aty_mr_basic_edit.*

class MrBasicEditAty : BaseAty<MrBasicEditView, MrBasicEditPresenter>(), MrBasicEditView {

    // Stays an empty bean when the extra is missing or is not a MrBasicBean, because the failed
    // cast is caught; logicStart then still runs and fills the form with blanks.
    private var data = MrBasicBean()

    override fun getLayout(): Int {
        return R.layout.aty_mr_basic_edit
    }

    override fun initView() {
        tvTitle.text = "基础信息"

        try {
            data = intent.getSerializableExtra("data") as MrBasicBean
            // Gives a loaded bean a non-null other when the sender left it out.
            if (data.other == null) {
                data.other = MrBasicBean.Other()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun logicStart() {
        data?.let { mrBasicBean ->
            etName.setText(mrBasicBean.patientName ?: "")

            // Sex 1 selects male and 0 selects female. Null or any other value passes -1, which
            // RadioGroup.check treats as clearing the selection.
            rgSex.check(when {
                mrBasicBean.sex == 1 -> R.id.rbMale
                mrBasicBean.sex == 0 -> R.id.rbFemale
                else -> -1
            })

            tvBirth.text = mrBasicBean.birthday ?: ""
            tvDisease.text = mrBasicBean.diseaseTypeDesc ?: ""
            with(MedicalRecordConstant) {
                // Three states map to strings: true becomes "是", false becomes "否", and null
                // becomes the string "-1".
                rgIsSurgery.checkChild((if (mrBasicBean.operationFlag == true) "是" else if (mrBasicBean.operationFlag == false) "否" else "-1"))
            }
            tvHos.text = mrBasicBean.hospitalName ?: ""
            etPhone.setText(mrBasicBean.mobile ?: "")
            // Missing parts are dropped rather than printed as "null", so a null province with
            // city "X" shows just "X".
            tvLocation.text = (mrBasicBean.provinceName ?: "") + (mrBasicBean.cityName ?: "")

            if (mrBasicBean.sex == 0){
                loWomen.visibility = View.VISIBLE
                with(MedicalRecordConstant) {
                    rgIsGiven.checkChild(mrBasicBean.other?.pregnancyPeriod?.toYesOrNo() ?: "")
                }
                with(MedicalRecordConstant) {
                    rgIsBread.checkChild(mrBasicBean.other?.lactationPeriod?.toYesOrNo() ?: "")
                }
                // Codes 1 to 3 map to menstrual stages, and any other value or a null other shows
                // blank.
                tvPeriod.text = when(mrBasicBean.other?.menstruation){
                    1-> "未绝经"
                    2-> "围绝经期"
                    3-> "已绝经"
                    else -> ""
                }
            }else{
                loWomen.visibility = View.GONE
            }
        }
    }

    override fun bindView(): MrBasicEditView {
        return this
    }

    override fun setListener() {
        loFather.setOnClickListener {

        }
    }
}
