/*
 * Shows a history risk assessment as twelve radio groups. logicStart asks the presenter for data,
 * and the presenter is expected to call back setInfo with an MrJudgeBean. setInfo then runs the
 * same two steps for each history field: it turns the nullable value into a yes/no key with
 * toYesOrNo and passes that key to MedicalRecordConstant.checkChild along with the radio group for
 * that field.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzx.ktbean.responseEntity.MrJudgeBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.MedicalRecordConstant.toYesOrNo
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.MrDiseaseJudgeView
import com.quavaren.ajzxdoc.presenter.MrDiseaseJudgePresenter
import kotlinx.android.synthetic.main.aty_mr_disease_judge.*

class MrDiseaseJudgeAty:BaseAty<MrDiseaseJudgeView, MrDiseaseJudgePresenter>(),MrDiseaseJudgeView {
    override fun getLayout(): Int {
        return R.layout.aty_mr_disease_judge
    }

    override fun initView() {
        tvTitle.text = "病史风险评估"
    }

    override fun logicStart() {
        // presenter is nullable, so when it is null the safe call skips the fetch and setInfo is
        // never reached.
        presenter?.getData(this)
    }

    override fun setListener() {
        loFather.setOnClickListener { }
    }

    //设置数据
    override fun setInfo(mrJudgeBean: MrJudgeBean){

        //甲状腺癌病史
        var chooseHas = mrJudgeBean.relativesThyroidHistory?.toYesOrNo() ?: ""
        // A null field never reaches toYesOrNo and becomes an empty string, so checkChild always
        // receives a non-null key, including for missing answers.
        MedicalRecordConstant.checkChild(rgHasCancer,chooseHas)

        // chooseHas is reused for every field. Each pair below reads one bean field and targets
        // one radio group, so a new history item needs its own pair with the matching group.
        chooseHas = mrJudgeBean.radiationHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(hasRadio,chooseHas)

        chooseHas = mrJudgeBean.smokingHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgHasSmork,chooseHas)

        chooseHas = mrJudgeBean.parathyroidHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgHasRelate,chooseHas)

        chooseHas = mrJudgeBean.bloodSugarHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgHasSugar,chooseHas)

        chooseHas = mrJudgeBean.bloodPressureHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgHigh,chooseHas)

        chooseHas = mrJudgeBean.bloodFatHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgFat,chooseHas)

        chooseHas = mrJudgeBean.uricAcidHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgHasPee,chooseHas)

        chooseHas = mrJudgeBean.lungHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgLung,chooseHas)

        chooseHas = mrJudgeBean.breastHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgBread,chooseHas)

        chooseHas = mrJudgeBean.pituitaryHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgCt,chooseHas)

        chooseHas = mrJudgeBean.adrenalGlandsHistory?.toYesOrNo() ?: ""
        MedicalRecordConstant.checkChild(rgSsx,chooseHas)

    }

    override fun createPresenter(): MrDiseaseJudgePresenter? {
        // Returns a new presenter on each call, so no presenter state is shared between screens.
        return MrDiseaseJudgePresenter()
    }

    override fun bindView(): MrDiseaseJudgeView? {
        return this
    }
}
