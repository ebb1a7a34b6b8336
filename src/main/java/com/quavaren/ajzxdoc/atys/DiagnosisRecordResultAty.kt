/*
 * Shows one diagnosis record. logicStart passes the "id" intent extra to the presenter's
 * getDetail, and the record later given to setDetail is copied into the patient header (avatar,
 * name, age, sex icon) and the complaint, history and diagnosis fields.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.DiagnosisRecordView
import com.quavaren.ajzxdoc.ktbean.response.DiangosisRecordResultDetailResponse
import com.quavaren.ajzxdoc.presenter.DiagnosisRecordPresenter

import kotlinx.android.synthetic.main.aty_diagnosis_record_detail.*

import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDrawableLeft

class DiagnosisRecordResultAty : BaseAty<DiagnosisRecordView, DiagnosisRecordPresenter>(), DiagnosisRecordView {

    override fun initView() {
        tvTitle.text = "病历详情"
    }

    override fun logicStart() {
        // The safe call means no request is made while presenter is null.
        presenter?.getDetail(intent.getStringExtra("id"))
    }

    override fun setDetail(data: DiangosisRecordResultDetailResponse?) {
        // A null record leaves every view as the layout set it.
        if (data != null) {
            // 头像
            itemAva.loadIOHead(data.patientHeadImg)
            // 用户姓名
            patientName.text = data.archiveName
            // 用户年龄
            patientAge.text = "${data.archiveAge}岁"
            // 用户性别
            when(data.archiveSex) {
                // Sex code 1 puts the male icon beside the age and 0 puts the female icon; any
                // other code adds no icon.
                1 -> patientAge.setDrawableLeft(R.mipmap.icon_man, this)
                0 -> patientAge.setDrawableLeft(R.mipmap.icon_women, this)
            }
            // 病历信息 - 主诉
            tvMain.text = data.chiefComplaint
            // 病史
            tvHistory.text = data.medicalHistory
            // 诊断结果
            tvResult.text = data.icdNames

        }
    }

    override fun bindView(): DiagnosisRecordView = this

    override fun getLayout() = R.layout.aty_diagnosis_record_detail

    override fun setListener() {

    }
}
