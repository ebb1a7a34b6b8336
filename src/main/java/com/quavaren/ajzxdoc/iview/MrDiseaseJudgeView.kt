/*
 * One abstract callback that delivers a non-null MrJudgeBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.ktbean.responseEntity.MrJudgeBean

interface MrDiseaseJudgeView : BaseView {
    fun setInfo(mrJudgeBean: MrJudgeBean)
}
