/*
 * Shows a patient's basic record. logicStart asks the presenter from createPresenter to load it,
 * passing this activity. setData, the MrBasicView callback, then fills the text views from the
 * bean. The five buttons each open a separate detail screen, including the blood and body screens.
 */
package com.quavaren.ajzx.atys

import android.view.View

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.iview.MrBasicView
import com.quavaren.ajzxdoc.presenter.MrBasicPresenter
import kotlinx.android.synthetic.main.aty_mr_basic.*

class MedicalBasicAty : BaseAty<MrBasicView, MrBasicPresenter>(), MrBasicView {
    override fun getLayout(): Int = R.layout.aty_mr_basic
    override fun initView() {
        tvTitle.text = "基础信息"
    }

    override fun logicStart() {
        presenter?.getInfo(this)
    }

    override fun setListener() {
        btHeart.setDelayClickListener { startActivity(getMyIntent(this, MrHeartHistoryAty::class.java)) }
        btDisease.setDelayClickListener { startActivity(getMyIntent(this, MrBindDiseaseAty::class.java)) }
        btJudge.setDelayClickListener { startActivity(getMyIntent(this, MrDiseaseJudgeAty::class.java)) }
        btBlood.setDelayClickListener {
            startActivity(getMyIntent(this, MrBasicBloodAty::class.java))
        }
        btBody.setDelayClickListener {
            startActivity(getMyIntent(this, MrBasicBodyAty::class.java))
        }
    }
    private var data: MrBasicBean? = null
    // A null bean is ignored, so the screen and data keep their previous values.
    override fun setData(mrBasicBean: MrBasicBean?) {
        if (mrBasicBean != null) {
            data = mrBasicBean
            tvName.text = mrBasicBean.patientName ?: ""
            // Sex code 1 and 0 map to the two labels. Any other value, or null, gives an empty
            // label, which also keeps the women-only section hidden below.
            tvSex.text = when (mrBasicBean.sex) {
                1 -> "男"
                0 -> "女"
                else -> ""
            }
            tvBirth.text = mrBasicBean.birthday ?: ""
            tvDisease.text = mrBasicBean.diseaseTypeDesc ?: ""
            // When operationFlag is null the let block is skipped, so the text becomes null rather
            // than an empty string.
            tvIsSurgery.text = mrBasicBean.operationFlag?.let { MedicalRecordConstant.toYesOrNo(it) }
            tvHos.text = mrBasicBean.hospitalName ?: ""
            tvPhone.text = mrBasicBean.mobile ?: ""
            // Province and city are joined with no separator, and a missing part adds nothing.
            tvLocation.text = (mrBasicBean.provinceName ?: "") + (mrBasicBean.cityName ?: "")
            // Pregnancy, lactation and menstruation fields are only shown for women
            if (tvSex.text.toString() == "女") {
                // This branch is decided by the label written above, not by the sex code, so
                // renaming the labels changes it.
                loWomen.visibility = View.VISIBLE
                tvIsGiven.text = mrBasicBean.other?.pregnancyPeriod?.let { MedicalRecordConstant.toYesOrNo(it) }
                tvIsBread.text = mrBasicBean.other?.lactationPeriod?.let { MedicalRecordConstant.toYesOrNo(it) }
                // Menstruation codes 1 to 3 each map to a label. Anything else, including a
                // missing other block, leaves it empty.
                tvPeriod.text = when (mrBasicBean.other?.menstruation) {
                    1 -> "未绝经"
                    2 -> "围绝经期"
                    3 -> "已绝经"
                    else -> ""
                }
            } else {
                loWomen.visibility = View.GONE
            }
        }
    }

    // Returning this lets the presenter reach setData through MrBasicView.
    override fun bindView(): MrBasicView = this
    override fun createPresenter(): MrBasicPresenter = MrBasicPresenter()
}
