/*
 * getData sends the request to the module, and setInfo relays a judge bean to the attached view,
 * the presenter being its own view through createView.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrJudgeBean
import com.quavaren.ajzxdoc.iview.MrDiseaseJudgeView
import com.quavaren.ajzxdoc.module.MrDiseaseJudgeModule

class MrDiseaseJudgePresenter : BasePresenter<MrDiseaseJudgeModule, MrDiseaseJudgeView>(), MrDiseaseJudgeView{
    fun getData(c: Context){
        // Throws NullPointerException if module is unset.
        module!!.getData(c)
    }

    override fun createView(): MrDiseaseJudgeView {
        return this
    }

    override fun setInfo(mrJudgeBean: MrJudgeBean) {
        view?.setInfo(mrJudgeBean)
    }
}
